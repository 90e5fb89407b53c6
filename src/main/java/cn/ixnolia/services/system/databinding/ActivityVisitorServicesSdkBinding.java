/*
 * Holds typed references to four views of the activity_visitor_services_sdk layout, plus a slot
 * for a LoginViewModel. Static inflate and bind overloads go through the data binding library with
 * this layout's resource id and the default component when none is given, then cast the result to
 * this type. getViewModel simply reads the stored field. Storing a new model is left to the
 * abstract setViewModel, so the subclass can mark itself dirty and request a rebind in the same
 * step.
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

import cn.ixnolia.services.system.R;
import cn.ixnolia.services.system.activity.viewmodel.LoginViewModel;

public abstract class ActivityVisitorServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText edtPd;

  @NonNull
  public final AppCompatEditText edtUser;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Set it through setViewModel rather than by direct assignment. A direct write sets no dirty
   * flag, so no rebind follows and the view keeps showing the old description.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Only views with ids are passed here. The text view fed from the model has no field of its own
   * and stays private to the subclass.
   */
  public ActivityVisitorServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, AppCompatEditText edtPd, AppCompatEditText edtUser, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtPd = edtPd;
    this.edtUser = edtUser;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public static ActivityVisitorServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorServicesSdkBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return (ActivityVisitorServicesSdkBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_visitor_services_sdk, null, false, component);
  }

  @NonNull
  public static ActivityVisitorServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object component) {
    // The parent supplies layout params; attachToParent decides whether the root is added to it
    // right away.
    return (ActivityVisitorServicesSdkBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_visitor_services_sdk, parent, attachToParent, component);
  }

  public static ActivityVisitorServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitorServicesSdkBinding bind(@NonNull View view, Object component) {
    // Casts whatever binding the library builds for this layout id on the given view.
    return (ActivityVisitorServicesSdkBinding)bind(component, view, R.layout.activity_visitor_services_sdk);
  }

  @Nullable
  public LoginViewModel getViewModel() {
    // Null until setViewModel is first called, and null again after it is called with null.
    return mViewModel;
  }

  /**
   * Implementations must store the model and schedule a rebind. Null is allowed, and the next pass
   * then writes a null description.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
