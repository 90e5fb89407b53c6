/*
 * Exposes the seven views of a customer video message node: avatar, name, message section,
 * thumbnail, duration text, play button and progress bar. Instances come from
 * cs_sdk_layout_customer_video_message_node, either inflated or bound to an existing view. Short
 * overloads supply DataBindingUtil.getDefaultComponent and forward to the deprecated ones. Those
 * call the base-class inflateInternal or bind.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class CsSdkLayoutCustomerVideoMessageNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView durationView;

  /**
   * A ConstraintLayout of its own, separate from the layout root that the subclass keeps
   * privately.
   */
  @NonNull
  public final ConstraintLayout messageSection;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final ImageView playVideoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageFilterView thumbnailImgView;

  /**
   * Parameters come in alphabetical field order, not slot order, so the subclass must cast each
   * mapped slot to fit; durationView, second here, is slot 5.
   */
  public CsSdkLayoutCustomerVideoMessageNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView avatarView, TextView durationView,
      ConstraintLayout messageSection, AppCompatTextView nameView, ImageView playVideoButton,
      ProgressBar progressBar, ImageFilterView thumbnailImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.durationView = durationView;
    this.messageSection = messageSection;
    this.nameView = nameView;
    this.playVideoButton = playVideoButton;
    this.progressBar = progressBar;
    this.thumbnailImgView = thumbnailImgView;
  }

  /**
   * Creates a node with no parent through the component-only overload.
   */
  @NonNull
  public static CsSdkLayoutCustomerVideoMessageNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Give a parent as root so its layout parameters apply; attachToRoot true also adds the views to
   * it.
   */
  @NonNull
  public static CsSdkLayoutCustomerVideoMessageNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutCustomerVideoMessageNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutCustomerVideoMessageNodeBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_customer_video_message_node, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutCustomerVideoMessageNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the caller to add getRoot() to a container.
    return ViewDataBinding.<CsSdkLayoutCustomerVideoMessageNodeBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_customer_video_message_node, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from this layout rather than creating new views.
   */
  public static CsSdkLayoutCustomerVideoMessageNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkLayoutCustomerVideoMessageNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding result of the base bind.
    return (CsSdkLayoutCustomerVideoMessageNodeBinding)bind(component, view, R.layout.cs_sdk_layout_customer_video_message_node);
  }
}
