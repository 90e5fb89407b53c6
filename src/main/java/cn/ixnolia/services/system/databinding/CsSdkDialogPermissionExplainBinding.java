/*
 * Entry points for binding the cs_sdk_dialog_permission_explain layout, which exposes no named
 * views or variables. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CsSdkDialogPermissionExplainBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The subclass supplies 0 for the local field count.
   */
  public CsSdkDialogPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsSdkDialogPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is attached to root depends on attachToRoot.
    return ViewDataBinding.<CsSdkDialogPermissionExplainBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_explain, root, attachToRoot, component);
  }

  @NonNull
  public static CsSdkDialogPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the root comes back detached, and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<CsSdkDialogPermissionExplainBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_explain, null, false, component);
  }

  public static CsSdkDialogPermissionExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkDialogPermissionExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CsSdkDialogPermissionExplainBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_explain);
  }
}
