/*
 * Gives typed, non-null access to six views of the item_node_message_reboot_services_sdk layout: a
 * head image, a name text, a tag text, a message text, and a frame holding a web view. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id. Where the caller passes no component, DataBindingUtil's default component
 * is used. The library then builds the concrete subclass, which hands the found views to the
 * constructor below.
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

public abstract class ItemNodeMessageRebootServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imgHead;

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
   * Stores the views passed in by the subclass. _localFieldCount goes straight to ViewDataBinding;
   * the shown subclass passes 0 because the layout observes no fields.
   */
  public ItemNodeMessageRebootServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView imgHead, TextView nameView, TextView tagView,
      AppCompatTextView tvMessage, FrameLayout webContent, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.nameView = nameView;
    this.tagView = tagView;
    this.tvMessage = tvMessage;
    this.webContent = webContent;
    this.webView = webView;
  }

  @NonNull
  public static ItemNodeMessageRebootServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container, and the caller must add binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMessageRebootServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the future parent lets the root's layout params be resolved against it. With
    // attachToRoot true the view is also added to root; with false the caller adds it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageRebootServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the subclass for this layout id, so the generic type holds without a
    // further check.
    return ViewDataBinding.<ItemNodeMessageRebootServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_reboot_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageRebootServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageRebootServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_reboot_services_sdk, null, false, component);
  }

  /**
   * Takes a view already inflated from this layout rather than inflating a new one, using the
   * default component.
   */
  public static ItemNodeMessageRebootServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageRebootServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_node_message_reboot_services_sdk; the
    // layout id tells the library which binding type to build.
    return (ItemNodeMessageRebootServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_reboot_services_sdk);
  }
}
