/*
 * Typed holder for the views of layout view_chat_add_services_sdk: three AppCompat image views and
 * one text view, each a final field set once by the constructor. The inflate overloads inflate
 * that layout through ViewDataBinding.inflateInternal and return the concrete binding, while bind
 * wraps a tree that is already inflated. Every overload without a component argument forwards to
 * its twin with DataBindingUtil's default component, so both paths end in the same library call.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChatAddServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgComplain;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatTextView tvComplain;

  /**
   * Receives views already looked up in the inflated tree; the fields are final, so a binding
   * never points at a different view later. _localFieldCount is the number of observed fields the
   * base class tracks.
   */
  public ViewChatAddServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgCamera, AppCompatImageView imgComplain, AppCompatImageView imgPhoto,
      AppCompatTextView tvComplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCamera = imgCamera;
    this.imgComplain = imgComplain;
    this.imgPhoto = imgPhoto;
    this.tvComplain = tvComplain;
  }

  @NonNull
  public static ViewChatAddServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatAddServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChatAddServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_add_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatAddServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatAddServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout_* attributes on the layout's root are ignored, since there
    // is no parent to build layout params from them.
    return ViewDataBinding.<ViewChatAddServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_add_services_sdk, null, false, component);
  }

  public static ViewChatAddServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatAddServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChatAddServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.view_chat_add_services_sdk);
  }
}
