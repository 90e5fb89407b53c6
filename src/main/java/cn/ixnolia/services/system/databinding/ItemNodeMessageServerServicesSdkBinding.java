/*
 * Gives typed, non-null access to five views of the item_node_message_server_services_sdk layout:
 * a head image, a name text, a message text, and a frame holding a web view. The inflate overloads
 * that take no component add DataBindingUtil's default one, then forward to a variant that calls
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads do the same through
 * ViewDataBinding.bind. The concrete subclass returned by the library fills the fields through the
 * constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessageServerServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imgHead;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views from the subclass, which passes them in the order of these parameters rather
   * than in slot order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ItemNodeMessageServerServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView imgHead, AppCompatTextView tvMessage, TextView tvName,
      FrameLayout webContent, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.webContent = webContent;
    this.webView = webView;
  }

  @NonNull
  public static ItemNodeMessageServerServicesSdkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout params are not resolved against a
    // container; adding the returned root is the caller's job.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMessageServerServicesSdkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the layout params resolve; attachToRoot then decides whether the view
    // is also added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageServerServicesSdkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_server_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageServerServicesSdkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemNodeMessageServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_server_services_sdk, null, false, component);
  }

  public static ItemNodeMessageServerServicesSdkBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageServerServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views built from item_node_message_server_services_sdk, because
    // the layout id selects the binding class the library creates.
    return (ItemNodeMessageServerServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_server_services_sdk);
  }
}
