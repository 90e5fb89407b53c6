/*
 * Gives typed, non-null access to six views of the item_node_message_time_services_sdk layout: two
 * image views and a LinearLayout holding them, a description text, and a frame holding a web view.
 * The two inflate overloads without a component supply DataBindingUtil's default one. They then
 * reach ViewDataBinding.inflateInternal with this layout id. bind follows the same pattern through
 * ViewDataBinding.bind. The library creates the concrete subclass, which passes the located views
 * to the constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessageTimeServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgGood;

  @NonNull
  public final AppCompatImageView imgLoser;

  @NonNull
  public final LinearLayout llEva;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final WebView webView;

  /**
   * Stores the six views given by the subclass. _localFieldCount is passed on to ViewDataBinding
   * untouched.
   */
  public ItemNodeMessageTimeServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgGood, AppCompatImageView imgLoser,
      LinearLayout llEva, AppCompatTextView tvDes, FrameLayout webContent, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGood = imgGood;
    this.imgLoser = imgLoser;
    this.llEva = llEva;
    this.tvDes = tvDes;
    this.webContent = webContent;
    this.webView = webView;
  }

  @NonNull
  public static ItemNodeMessageTimeServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout params are not resolved against any
    // container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMessageTimeServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets the layout params resolve against it; attachToRoot chooses whether the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageTimeServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageTimeServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_time_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageTimeServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root and attachToRoot false to the four-argument form.
    return ViewDataBinding.<ItemNodeMessageTimeServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_time_services_sdk, null, false, component);
  }

  public static ItemNodeMessageTimeServicesSdkBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageTimeServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from item_node_message_time_services_sdk; the layout id
    // decides which binding class the library builds.
    return (ItemNodeMessageTimeServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_time_services_sdk);
  }
}
