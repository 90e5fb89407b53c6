/*
 * Holds typed references to the avatar image, the photo image and the name text of the
 * item_node_message_photo_server_services_sdk layout. Static inflate overloads create the layout,
 * and bind overloads attach to an already inflated root. All of them end in a ViewDataBinding call
 * with this layout id, and the shorter forms only add the default component or a null parent.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessagePhotoServerServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imgHead;

  @NonNull
  public final ImageFilterView imgPhoto;

  @NonNull
  public final TextView tvName;

  /**
   * The two ImageFilterView parameters share a type, so only their order tells imgHead from
   * imgPhoto: head first, photo second.
   */
  public ItemNodeMessagePhotoServerServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView imgHead, ImageFilterView imgPhoto, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.imgPhoto = imgPhoto;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemNodeMessagePhotoServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessagePhotoServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root right away, and when it is false
    // root only supplies layout params.
    return ViewDataBinding.<ItemNodeMessagePhotoServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_photo_server_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNodeMessagePhotoServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessagePhotoServerServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<ItemNodeMessagePhotoServerServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_photo_server_services_sdk, null, false, component);
  }

  public static ItemNodeMessagePhotoServerServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessagePhotoServerServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view only when it was inflated from
    // item_node_message_photo_server_services_sdk, which the cast here relies on.
    return (ItemNodeMessagePhotoServerServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_photo_server_services_sdk);
  }
}
