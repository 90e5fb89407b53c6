/*
 * Holds typed references to the views of the dialog_server_eva_services_sdk layout and offers
 * static ways to create it, either by inflating that layout or by attaching to a view that is
 * already inflated. Every inflate and bind path ends in ViewDataBinding's inflateInternal or bind,
 * called with this one layout id, which returns an instance whose fields are all filled. The
 * overloads without a component argument pass DataBindingUtil's default component, so callers
 * usually need only an inflater or a view.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

/**
 * Fields are final and set once in the constructor, so each reference stays tied to the view tree
 * it was built from; inflating again gives a new binding with new references.
 */
public abstract class DialogServerEvaServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgGood;

  @NonNull
  public final ImageFilterView imgHead;

  @NonNull
  public final AppCompatImageView imgNoGood;

  @NonNull
  public final AppCompatImageView imgNormal;

  @NonNull
  public final AppCompatTextView isProblemSolvedLabel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvNoSolve;

  @NonNull
  public final AppCompatTextView tvServerName;

  @NonNull
  public final AppCompatTextView tvSolve;

  @NonNull
  public final View viewLine;

  /**
   * The view arguments arrive already looked up and cast by the subclass; _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  public DialogServerEvaServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appCompatTextView2, ConstraintLayout clRoot,
      AppCompatImageView imgClose, AppCompatImageView imgGood, ImageFilterView imgHead,
      AppCompatImageView imgNoGood, AppCompatImageView imgNormal,
      AppCompatTextView isProblemSolvedLabel, AppCompatTextView tvConfirm,
      AppCompatTextView tvNoSolve, AppCompatTextView tvServerName, AppCompatTextView tvSolve,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView2 = appCompatTextView2;
    this.clRoot = clRoot;
    this.imgClose = imgClose;
    this.imgGood = imgGood;
    this.imgHead = imgHead;
    this.imgNoGood = imgNoGood;
    this.imgNormal = imgNormal;
    this.isProblemSolvedLabel = isProblemSolvedLabel;
    this.tvConfirm = tvConfirm;
    this.tvNoSolve = tvNoSolve;
    this.tvServerName = tvServerName;
    this.tvSolve = tvSolve;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogServerEvaServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogServerEvaServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false with a non-null root still takes layout params from root, while
    // leaving the adding of the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogServerEvaServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes the component as a plain Object; the other inflate variants
    // funnel into this call or the one below.
    return ViewDataBinding.<DialogServerEvaServicesSdkBinding>inflateInternal(inflater, R.layout.dialog_server_eva_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogServerEvaServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogServerEvaServicesSdkBinding>inflateInternal(inflater, R.layout.dialog_server_eva_services_sdk, null, false, component);
  }

  public static DialogServerEvaServicesSdkBinding bind(@NonNull View view) {
    // Use this when the view was inflated elsewhere, to get typed field access without inflating
    // the layout a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogServerEvaServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogServerEvaServicesSdkBinding)bind(component, view, R.layout.dialog_server_eva_services_sdk);
  }
}
