/*
 * Gives typed access to the views of the activity_photo_select_sdk_layout layout and holds a
 * BigPhotoViewModel reference for it. Callers get an instance through one of the static inflate or
 * bind methods. Each of those ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id. The concrete subclass fills in the view fields and implements setViewModel.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.activity.viewmodel.BigPhotoViewModel;

public abstract class ActivityPhotoSelectSdkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @Bindable
  protected BigPhotoViewModel mViewModel;

  public ActivityPhotoSelectSdkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable BigPhotoViewModel viewModel);

  @Nullable
  public BigPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPhotoSelectSdkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectSdkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the view is attached depends on attachToRoot. With a null root the inflater has no
    // parent to take layout parameters from.
    return ViewDataBinding.<ActivityPhotoSelectSdkLayoutBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_photo_select_sdk_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoSelectSdkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectSdkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and any layout
    // parameters declared on it are not resolved against a parent.
    return ViewDataBinding.<ActivityPhotoSelectSdkLayoutBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_photo_select_sdk_layout, null, false, component);
  }

  public static ActivityPhotoSelectSdkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoSelectSdkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (ActivityPhotoSelectSdkLayoutBinding)bind(component, view, cn.ixnolia.services.system.R.layout.activity_photo_select_sdk_layout);
  }
}
