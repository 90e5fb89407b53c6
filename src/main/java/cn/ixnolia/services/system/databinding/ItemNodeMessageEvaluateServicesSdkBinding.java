/*
 * Holds typed references to five views of the item_node_message_evaluate_services_sdk layout,
 * namely an image, a LinearLayout and three text views, and offers static factories that inflate
 * the layout or attach to an existing view. Overloads without a component or a parent forward to
 * fuller ones, filling in DataBindingUtil's default component or a null parent, and every route
 * ends in ViewDataBinding's inflateInternal or bind with this layout id.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class ItemNodeMessageEvaluateServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgEva;

  @NonNull
  public final LinearLayout llEva;

  @NonNull
  public final AppCompatTextView tvEva;

  @NonNull
  public final AppCompatTextView tvEvaStatus;

  @NonNull
  public final AppCompatTextView tvTop;

  /**
   * Arguments follow alphabetical field order; because the three text views share a type, swapping
   * tvEva, tvEvaStatus or tvTop still compiles but puts each view in the wrong field.
   */
  public ItemNodeMessageEvaluateServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgEva, LinearLayout llEva, AppCompatTextView tvEva,
      AppCompatTextView tvEvaStatus, AppCompatTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEva = imgEva;
    this.llEva = llEva;
    this.tvEva = tvEva;
    this.tvEvaStatus = tvEvaStatus;
    this.tvTop = tvTop;
  }

  @NonNull
  public static ItemNodeMessageEvaluateServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the root carries no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNodeMessageEvaluateServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageEvaluateServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and the binding still refers to
    // the inflated layout's own root, not to root.
    return ViewDataBinding.<ItemNodeMessageEvaluateServicesSdkBinding>inflateInternal(inflater, R.layout.item_node_message_evaluate_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageEvaluateServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageEvaluateServicesSdkBinding>inflateInternal(inflater, R.layout.item_node_message_evaluate_services_sdk, null, false, component);
  }

  public static ItemNodeMessageEvaluateServicesSdkBinding bind(@NonNull View view) {
    // Binds a root already inflated from this layout, using the default component, instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageEvaluateServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast gives typed field access to callers that only hold a View.
    return (ItemNodeMessageEvaluateServicesSdkBinding)bind(component, view, R.layout.item_node_message_evaluate_services_sdk);
  }
}
