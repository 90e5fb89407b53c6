/*
 * Typed holder for the six views of layout view_chat_voice_services_sdk: a ConstraintLayout, three
 * AppCompat image views and two AppCompat text views, each a final field set by the constructor.
 * The inflate overloads run ViewDataBinding.inflateInternal with this layout id and return the
 * concrete binding, while bind wraps a tree inflated earlier. Any variant without a component
 * argument forwards with DataBindingUtil's default component.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChatVoiceServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView imgBottom;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgVoice;

  /**
   * Declared as AppCompatTextView, so image setters such as setImageResource are not available on
   * it.
   */
  @NonNull
  public final AppCompatTextView imgVoiceAnimation;

  @NonNull
  public final AppCompatTextView tvBusy;

  /**
   * Parameter order fixes which looked-up view lands in which field; passing three views of the
   * same image type in another order would swap those fields without any error.
   */
  public ViewChatVoiceServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageView imgBottom, AppCompatImageView imgClose,
      AppCompatImageView imgVoice, AppCompatTextView imgVoiceAnimation, AppCompatTextView tvBusy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.imgVoice = imgVoice;
    this.imgVoiceAnimation = imgVoiceAnimation;
    this.tvBusy = tvBusy;
  }

  @NonNull
  public static ViewChatVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the new view is also added to it.
    return ViewDataBinding.<ViewChatVoiceServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_voice_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatVoiceServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the layout_* attributes on the layout's root are ignored,
    // since there is no parent to build layout params from.
    return ViewDataBinding.<ViewChatVoiceServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.view_chat_voice_services_sdk, null, false, component);
  }

  public static ViewChatVoiceServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatVoiceServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChatVoiceServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.view_chat_voice_services_sdk);
  }
}
