/*
 * Holds typed references to the root row, the title text and a divider view of the
 * view_all_server_services_sdk layout. Static inflate overloads create the layout and bind
 * overloads wrap an existing root, each going through ViewDataBinding with this layout id.
 * Overloads without a component add DataBindingUtil.getDefaultComponent().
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

public abstract class ViewAllServerServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Here llRoot is the layout's root itself, so it is the same object as the binding's root view.
   * viewLine is typed only as View, so any view class in the layout fits it.
   */
  public ViewAllServerServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ViewAllServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards, so the two forms return the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and with attachToRoot true the views are added to root before this
    // returns.
    return ViewDataBinding.<ViewAllServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_all_server_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ViewAllServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_all_server_services_sdk, null, false, component);
  }

  public static ViewAllServerServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllServerServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from view_all_server_services_sdk.
    return (ViewAllServerServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.view_all_server_services_sdk);
  }
}
