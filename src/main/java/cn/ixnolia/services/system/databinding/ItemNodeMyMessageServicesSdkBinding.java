/*
 * Gives typed, non-null access to four views of the item_node_my_message_services_sdk layout: a
 * message text, a progress bar, a read-status text and an image view named sentFailedICon. Each
 * inflate overload without a component adds DataBindingUtil's default one. It then forwards to a
 * variant that calls ViewDataBinding.inflateInternal with this layout id. bind takes the same
 * route through ViewDataBinding.bind. Whatever subclass the library creates for the layout
 * supplies the views through the constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMyMessageServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readStatusView;

  @NonNull
  public final ImageView sentFailedICon;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Stores the four views handed in by a subclass; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  public ItemNodeMyMessageServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TextView readStatusView,
      ImageView sentFailedICon, AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.readStatusView = readStatusView;
    this.sentFailedICon = sentFailedICon;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ItemNodeMyMessageServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and without a parent, so the root's layout params are not
    // resolved; the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMyMessageServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the parent lets the root's layout params resolve against it, and attachToRoot decides
    // whether the view is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMyMessageServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMyMessageServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_my_message_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMyMessageServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument variant with a null root and attachToRoot false.
    return ViewDataBinding.<ItemNodeMyMessageServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_my_message_services_sdk, null, false, component);
  }

  public static ItemNodeMyMessageServicesSdkBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMyMessageServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from item_node_my_message_services_sdk, since the layout
    // id picks the binding class the library returns.
    return (ItemNodeMyMessageServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_my_message_services_sdk);
  }
}
