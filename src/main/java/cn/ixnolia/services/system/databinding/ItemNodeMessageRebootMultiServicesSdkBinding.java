/*
 * Holds typed references to seven views of the item_node_message_reboot_multi_services_sdk layout:
 * an avatar, name and tag texts, a message text, a question list, and a WebView inside a
 * FrameLayout. Static inflate overloads create the layout and bind overloads wrap an existing
 * root, all through ViewDataBinding with this layout id. The non-deprecated overloads add the
 * default component and forward to the deprecated ones.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessageRebootMultiServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imgHead;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final WebView webView;

  /**
   * Takes the seven views in the order imgHead, llQuestion, nameView, tagView, tvMessage,
   * webContent, webView. nameView and tagView are both TextView, so only their position keeps them
   * apart, and swapping them would still compile. _localFieldCount goes straight to the base
   * class.
   */
  public ItemNodeMessageRebootMultiServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView imgHead, LinearLayout llQuestion, TextView nameView, TextView tagView,
      AppCompatTextView tvMessage, FrameLayout webContent, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.llQuestion = llQuestion;
    this.nameView = nameView;
    this.tagView = tagView;
    this.tvMessage = tvMessage;
    this.webContent = webContent;
    this.webView = webView;
  }

  @NonNull
  public static ItemNodeMessageRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent(), so it needs only the inflater, parent
    // and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated views are added to root during
    // this call, so the caller must not add them again.
    return ViewDataBinding.<ItemNodeMessageRebootMultiServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_reboot_multi_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNodeMessageRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not in any hierarchy and has no
    // parent-based layout params.
    return ViewDataBinding.<ItemNodeMessageRebootMultiServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_reboot_multi_services_sdk, null, false, component);
  }

  public static ItemNodeMessageRebootMultiServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageRebootMultiServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_node_message_reboot_multi_services_sdk, because the cast
    // relies on the layout id given to the base bind.
    return (ItemNodeMessageRebootMultiServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_reboot_multi_services_sdk);
  }
}
