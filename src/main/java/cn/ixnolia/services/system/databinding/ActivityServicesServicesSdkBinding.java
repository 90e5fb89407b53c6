/*
 * Holds typed references to the views of the activity_services_services_sdk layout, plus static
 * entry points that produce a filled instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, always
 * with this layout's resource id. When the caller gives no binding component, the default one is
 * used. The returned object is a concrete subclass whose constructor fills the final fields from
 * the inflated tree. No bindable variables are declared, so the class only gives callers direct
 * access to views such as the input field, the two RecyclerViews and the bottom-bar controls.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixnolia.services.system.R;
import cn.ixnolia.services.system.widget.MonitoringEditText;

public abstract class ActivityServicesServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final MonitoringEditText edtInput;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgEmoji;

  @NonNull
  public final AppCompatImageView imgMic;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final FrameLayout inputSection;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RecyclerView rvAskQuickly;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final Space space;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final AppCompatTextView tvMic;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * The views arrive in alphabetical order of their field names, not layout order. A caller must
   * keep that order: swapping two arguments of the same type, such as the three Space views or the
   * two RecyclerViews, would still compile but point a field at the wrong view. _localFieldCount
   * is the number of observable fields the binding tracks.
   */
  public ActivityServicesServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitoringEditText edtInput, Space endSpace, FrameLayout flBottom, AppCompatImageView imgAdd,
      AppCompatImageView imgEmoji, AppCompatImageView imgMic, AppCompatImageView imgMore,
      FrameLayout inputSection, LinearLayout llBottom, ConstraintLayout llRoot, RecyclerView rvAskQuickly,
      RecyclerView rvData, Space space, Space startSpace, AppCompatTextView tvMic, AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.endSpace = endSpace;
    this.flBottom = flBottom;
    this.imgAdd = imgAdd;
    this.imgEmoji = imgEmoji;
    this.imgMic = imgMic;
    this.imgMore = imgMore;
    this.inputSection = inputSection;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.rvAskQuickly = rvAskQuickly;
    this.rvData = rvData;
    this.space = space;
    this.startSpace = startSpace;
    this.tvMic = tvMic;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityServicesServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes have nothing to resolve against. They
    // stay unapplied until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServicesServicesSdkBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The cast holds because inflateInternal returns the binding registered for this layout id.
    // The cast would fail if that registration pointed at another class.
    return (ActivityServicesServicesSdkBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_services_services_sdk, null, false, component);
  }

  @NonNull
  public static ActivityServicesServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. With true, the inflated
    // root is added to it at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServicesServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object component) {
    // Same path as the parentless overload, except the parent and attach flag are forwarded to the
    // inflater.
    return (ActivityServicesServicesSdkBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_services_services_sdk, parent, attachToParent, component);
  }

  public static ActivityServicesServicesSdkBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout. It wraps the view instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServicesServicesSdkBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding class to build for the view. That class then
    // maps the view's children into the fields.
    return (ActivityServicesServicesSdkBinding)bind(component, view, R.layout.activity_services_services_sdk);
  }
}
