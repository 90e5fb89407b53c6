/*
 * Gives typed access to the four TextViews of the cs_sdk_dialog_waiting_for_serving layout,
 * cancelButton, confirmButton, tipsView and titleView, plus the static inflate and bind overloads
 * that create it. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The overloads without a component pass DataBindingUtil's default component.
 * The subclass constructor supplies the views in parameter order.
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

public abstract class CsSdkDialogWaitingForServingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters are ordered alphabetically by field name, and the subclass supplies its lookup
   * slots 3, 4, 2, 1 in that order. A mismatch would bind a field to the wrong TextView without
   * any error, since all four share one type.
   */
  public CsSdkDialogWaitingForServingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView tipsView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tipsView = tipsView;
    this.titleView = titleView;
  }

  @NonNull
  public static CsSdkDialogWaitingForServingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogWaitingForServingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is attached to root depends on attachToRoot.
    return ViewDataBinding.<CsSdkDialogWaitingForServingBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_waiting_for_serving, root, attachToRoot, component);
  }

  @NonNull
  public static CsSdkDialogWaitingForServingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkDialogWaitingForServingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the root comes back detached, and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<CsSdkDialogWaitingForServingBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_waiting_for_serving, null, false, component);
  }

  public static CsSdkDialogWaitingForServingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkDialogWaitingForServingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CsSdkDialogWaitingForServingBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_dialog_waiting_for_serving);
  }
}
