/*
 * Binds the big-photo layout: it exposes the pager view and holds a BigPhotoViewModel for the
 * layout's expressions. Every inflate and bind route ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_big_photo_services_sdk, which builds the concrete binding. The plain
 * overloads only add DataBindingUtil's default component.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.common.wiget.HackyViewPager;
import cn.ixnolia.services.system.activity.viewmodel.BigPhotoViewModel;

public abstract class ActivityBigPhotoServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final HackyViewPager vpMain;

  /**
   * Set only through the subclass's setViewModel; the getter returns whatever was set last, which
   * is null by default.
   */
  @Bindable
  protected BigPhotoViewModel mViewModel;

  public ActivityBigPhotoServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HackyViewPager vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpMain = vpMain;
  }

  public abstract void setViewModel(@Nullable BigPhotoViewModel viewModel);

  @Nullable
  public BigPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBigPhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; pass attachToRoot true to add the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigPhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigPhotoServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_big_photo_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigPhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigPhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<ActivityBigPhotoServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.activity_big_photo_services_sdk, null, false, component);
  }

  public static ActivityBigPhotoServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBigPhotoServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the big-photo layout; the binding found for it is cast to this
    // type.
    return (ActivityBigPhotoServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.activity_big_photo_services_sdk);
  }
}
