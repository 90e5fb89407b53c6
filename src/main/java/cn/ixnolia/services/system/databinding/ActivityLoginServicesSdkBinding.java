/*
 * Binds the login layout: it exposes the user and password fields, the login button and the
 * visitor row, and holds a LoginViewModel whose strings the layout shows. All inflate and bind
 * overloads end at ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_login_services_sdk. The overloads without a component use DataBindingUtil's
 * default.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.activity.viewmodel.LoginViewModel;

public abstract class ActivityLoginServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText edtPd;

  @NonNull
  public final AppCompatEditText edtUser;

  @NonNull
  public final LinearLayout llVisitor;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the four views in this order, taken from the inflated hierarchy; they are
   * final and non-null for the binding's life.
   */
  public ActivityLoginServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, AppCompatEditText edtPd, AppCompatEditText edtUser,
      LinearLayout llVisitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtPd = edtPd;
    this.edtUser = edtUser;
    this.llVisitor = llVisitor;
  }

  /**
   * The subclass implements this and also marks the binding dirty, so the hint and description
   * text refresh.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root also supplies the
    // layout params.
    return ViewDataBinding.<ActivityLoginServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_login_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent: nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ActivityLoginServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_login_services_sdk, null, false, component);
  }

  public static ActivityLoginServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the login layout's root; the binding found for it is cast to this type.
    return (ActivityLoginServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.activity_login_services_sdk);
  }
}
