/*
 * Binds the copy text popup layout, exposing its copy button and its LinearLayout root. Instances
 * come from cs_sdk_layout_copy_text_popup_view, either by inflating it or by wrapping an existing
 * view. Overloads without a component use DataBindingUtil.getDefaultComponent and pass through to
 * the deprecated forms that call inflateInternal or bind.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class CsSdkLayoutCopyTextPopupViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView copyButton;

  /**
   * The same view as the binding's root, since the Impl passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The subclass supplies both views from its mapped array, after the base constructor has stored
   * the root.
   */
  public CsSdkLayoutCopyTextPopupViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView copyButton, LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyButton = copyButton;
    this.llRoot = llRoot;
  }

  /**
   * Returns a binding whose root has no parent, through the component-only overload.
   */
  @NonNull
  public static CsSdkLayoutCopyTextPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given but attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static CsSdkLayoutCopyTextPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutCopyTextPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutCopyTextPopupViewBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_copy_text_popup_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutCopyTextPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no parent layout parameters are applied to llRoot.
    return ViewDataBinding.<CsSdkLayoutCopyTextPopupViewBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_copy_text_popup_view, null, false, component);
  }

  public static CsSdkLayoutCopyTextPopupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkLayoutCopyTextPopupViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource id tells the library which binding to build for view.
    return (CsSdkLayoutCopyTextPopupViewBinding)bind(component, view, R.layout.cs_sdk_layout_copy_text_popup_view);
  }
}
