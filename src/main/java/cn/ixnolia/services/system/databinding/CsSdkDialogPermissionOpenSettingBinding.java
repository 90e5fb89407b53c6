/*
 * Gives typed access to the two TextViews of the cs_sdk_dialog_permission_open_setting layout,
 * tvAgree and tvExit, plus the static inflate and bind overloads that create it. Every overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * overloads without a component argument pass DataBindingUtil's default component. The subclass
 * resolves the two views and passes them to the constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CsSdkDialogPermissionOpenSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExit;

  /**
   * Parameters are ordered tvAgree then tvExit, and the subclass passes its lookup slots 2 then 1
   * to match. Swapping either order would assign the wrong view to each field.
   */
  public CsSdkDialogPermissionOpenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree, TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
  }

  @NonNull
  public static CsSdkDialogPermissionOpenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogPermissionOpenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is attached to root depends on attachToRoot.
    return ViewDataBinding.<CsSdkDialogPermissionOpenSettingBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_open_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CsSdkDialogPermissionOpenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogPermissionOpenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the returned root is detached, and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<CsSdkDialogPermissionOpenSettingBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_open_setting, null, false, component);
  }

  public static CsSdkDialogPermissionOpenSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkDialogPermissionOpenSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this same layout.
    return (CsSdkDialogPermissionOpenSettingBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_permission_open_setting);
  }
}
