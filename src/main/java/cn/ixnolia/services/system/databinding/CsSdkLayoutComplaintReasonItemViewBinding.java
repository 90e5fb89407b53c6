/*
 * Gives typed access to the two views of a complaint reason item, a check image and a text label.
 * Instances are built either by inflating cs_sdk_layout_complaint_reason_item_view or by binding
 * to a view already inflated from it. All overloads funnel into two base-class calls,
 * inflateInternal and bind. Those that omit a component fill it in from
 * DataBindingUtil.getDefaultComponent.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class CsSdkLayoutComplaintReasonItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkView;

  @NonNull
  public final TextView textView;

  /**
   * Fields are assigned once here from views a subclass has already located, and they stay fixed
   * for the binding's life.
   */
  public CsSdkLayoutComplaintReasonItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkView = checkView;
    this.textView = textView;
  }

  /**
   * Produces a root with no parent, going through the component-only overload.
   */
  @NonNull
  public static CsSdkLayoutComplaintReasonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass a parent as root so its layout parameters apply; attachToRoot controls whether the new
   * views are added to it straight away.
   */
  @NonNull
  public static CsSdkLayoutComplaintReasonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutComplaintReasonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutComplaintReasonItemViewBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_complaint_reason_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutComplaintReasonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller must add getRoot() to a container itself.
    return ViewDataBinding.<CsSdkLayoutComplaintReasonItemViewBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_complaint_reason_item_view, null, false, component);
  }

  /**
   * For a view from this layout that was inflated without going through these factories.
   */
  public static CsSdkLayoutComplaintReasonItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkLayoutComplaintReasonItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind is declared for any ViewDataBinding.
    return (CsSdkLayoutComplaintReasonItemViewBinding)bind(component, view, R.layout.cs_sdk_layout_complaint_reason_item_view);
  }
}
