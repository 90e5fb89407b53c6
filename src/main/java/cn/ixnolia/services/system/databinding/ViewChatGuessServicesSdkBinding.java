/*
 * Typed holder for layout view_chat_guess_services_sdk: an ImageView, the LinearLayout root and a
 * TextView. inflate inflates the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * tree inflated earlier. Overloads without a component pass DataBindingUtil's default one.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChatGuessServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNext;

  /**
   * This is the layout's root itself (slot 0 in the Impl), so it is the same view getRoot()
   * returns, not a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvMessage;

  /**
   * Fields are final and set once from the views the Impl found; 0 observed fields are passed for
   * this layout.
   */
  public ViewChatGuessServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNext, LinearLayout llRoot, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNext = imgNext;
    this.llRoot = llRoot;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ViewChatGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params; attachToRoot decides whether the inflated view is
    // also added to it.
    return ViewDataBinding.<ViewChatGuessServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_guess_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root LinearLayout's own layout_* attributes are ignored, since no
    // parent exists to build layout params from them.
    return ViewDataBinding.<ViewChatGuessServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_guess_services_sdk, null, false, component);
  }

  public static ViewChatGuessServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatGuessServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChatGuessServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.view_chat_guess_services_sdk);
  }
}
