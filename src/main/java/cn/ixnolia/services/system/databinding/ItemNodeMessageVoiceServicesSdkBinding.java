/*
 * Gives typed, non-null access to six views of the item_node_message_voice_services_sdk layout.
 * These are two LinearLayout sections, a duration text, a progress bar, a read-status text and an
 * image view named sentFailedICon. The inflate overloads that lack a component use
 * DataBindingUtil's default one and forward to a variant that calls
 * ViewDataBinding.inflateInternal with this layout id. bind works the same way through
 * ViewDataBinding.bind, and the returned concrete subclass supplies the views through the
 * constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessageVoiceServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readStatusView;

  @NonNull
  public final ImageView sentFailedICon;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Stores the views passed by the subclass. _localFieldCount is forwarded to ViewDataBinding, and
   * the shown subclass passes 0.
   */
  public ItemNodeMessageVoiceServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMessage, ProgressBar progressBar,
      TextView readStatusView, ImageView sentFailedICon, LinearLayout topSection,
      AppCompatTextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMessage = llMessage;
    this.progressBar = progressBar;
    this.readStatusView = readStatusView;
    this.sentFailedICon = sentFailedICon;
    this.topSection = topSection;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemNodeMessageVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout params stay unresolved until
    // the caller places the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMessageVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent resolves the root's layout params; attachToRoot true also adds the view to
    // that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the layout's concrete binding, which is why no cast is needed.
    return ViewDataBinding.<ItemNodeMessageVoiceServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_voice_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageVoiceServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_voice_services_sdk, null, false, component);
  }

  public static ItemNodeMessageVoiceServicesSdkBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new view is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageVoiceServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from item_node_message_voice_services_sdk, since the layout id
    // chooses the binding class.
    return (ItemNodeMessageVoiceServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_voice_services_sdk);
  }
}
