/*
 * Binds the main demo layout: it exposes btnDemo and holds the MainViewModel whose dataDemoBtn
 * becomes the button text. inflate and bind lead to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_main_services_sdk. The overloads without a component supply DataBindingUtil's
 * default.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.activity.MainViewModel;

public abstract class ActivityMainServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDemo;

  @Bindable
  protected MainViewModel mViewModel;

  public ActivityMainServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDemo = btnDemo;
  }

  /**
   * Replacing the view model here refreshes the button text; changing the model in place does not.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_main_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root is returned unattached and without parent layout params.
    return ViewDataBinding.<ActivityMainServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_main_services_sdk, null, false, component);
  }

  public static ActivityMainServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, which must be the main layout's root.
    return (ActivityMainServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.activity_main_services_sdk);
  }
}
