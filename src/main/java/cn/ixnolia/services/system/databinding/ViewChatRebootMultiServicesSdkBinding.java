/*
 * Typed holder for layout view_chat_reboot_multi_services_sdk: the LinearLayout root, a TextView
 * and a plain View. The inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps an already inflated tree. Each variant without a component uses
 * DataBindingUtil's default.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChatRebootMultiServicesSdkBinding extends ViewDataBinding {
  /**
   * The root of the layout (slot 0 in the Impl), the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed only as View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View viewLine;

  public ViewChatRebootMultiServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, TextView tvMessage, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvMessage = tvMessage;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ViewChatRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout params.
    return ViewDataBinding.<ViewChatRebootMultiServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_reboot_multi_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatRebootMultiServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the layout_* attributes on the root are ignored for lack of a
    // parent to build layout params from.
    return ViewDataBinding.<ViewChatRebootMultiServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_reboot_multi_services_sdk, null, false, component);
  }

  public static ViewChatRebootMultiServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatRebootMultiServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast narrows the library's
    // ViewDataBinding result to this type.
    return (ViewChatRebootMultiServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.view_chat_reboot_multi_services_sdk);
  }
}
