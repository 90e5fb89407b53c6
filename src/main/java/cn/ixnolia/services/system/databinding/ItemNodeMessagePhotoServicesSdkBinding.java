/*
 * Holds typed references to the photo, progress bar, read-status text and failure icon of the
 * item_node_message_photo_services_sdk layout. Static factories either inflate that layout or bind
 * to an existing root, and each ends in ViewDataBinding with this layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the single-argument inflate passes no
 * parent.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessagePhotoServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imgPhoto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readStatusView;

  @NonNull
  public final ImageView sentFailedICon;

  /**
   * Four views arrive in the fixed order imgPhoto, progressBar, readStatusView, sentFailedICon,
   * and each final field keeps its reference for the life of the binding. sentFailedICon keeps the
   * spelling of the layout id it mirrors.
   */
  public ItemNodeMessagePhotoServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView imgPhoto, ProgressBar progressBar, TextView readStatusView,
      ImageView sentFailedICon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.progressBar = progressBar;
    this.readStatusView = readStatusView;
    this.sentFailedICon = sentFailedICon;
  }

  @NonNull
  public static ItemNodeMessagePhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and forwards the call, so the result matches the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessagePhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and in that case attachToRoot has nothing to attach to.
    return ViewDataBinding.<ItemNodeMessagePhotoServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_photo_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNodeMessagePhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessagePhotoServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is always null and attach always false here, so the returned root view stands
    // alone.
    return ViewDataBinding.<ItemNodeMessagePhotoServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_photo_services_sdk, null, false, component);
  }

  public static ItemNodeMessagePhotoServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessagePhotoServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_node_message_photo_services_sdk, since the
    // base bind picks its binding class from that layout id.
    return (ItemNodeMessagePhotoServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_photo_services_sdk);
  }
}
