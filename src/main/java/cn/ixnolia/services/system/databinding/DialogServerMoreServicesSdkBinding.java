/*
 * Holds typed references to the 24 id-bearing views of the dialog_server_more_services_sdk layout
 * and offers static factories that inflate it or attach to an existing view tree. Both inflate
 * routes and both bind routes end in ViewDataBinding calls keyed by the same layout id, and the
 * overloads without a component supply DataBindingUtil's default component. The outer layout root
 * is not one of these fields, so code that needs it uses getRoot().
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

/**
 * Every field is final and non-null, set once from the subclass's mapped array.
 */
public abstract class DialogServerMoreServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView aimgBg;

  @NonNull
  public final AppCompatTextView atv1;

  @NonNull
  public final AppCompatTextView atv2;

  @NonNull
  public final View bottomLine;

  /**
   * Despite the name, clRoot is not the layout root: the implementation takes the root from slot 0
   * as a LinearLayout and takes clRoot from slot 3.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clRootCategory;

  @NonNull
  public final FrameLayout flCloseContent;

  @NonNull
  public final FrameLayout flImgHeadContent;

  @NonNull
  public final ImageFilterView imgHead;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llRoot2;

  @NonNull
  public final LinearLayout llRootHot;

  /**
   * Typed as ConstraintLayout, unlike llRefresh, llRoot2, llRootHot, llRootTitle and llServer, so
   * casting it to LinearLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llRootHotProblem;

  @NonNull
  public final LinearLayout llRootTitle;

  @NonNull
  public final LinearLayout llServer;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final HorizontalScrollView nshTitle;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * A plain TextView rather than an AppCompatTextView, matching the cast the implementation
   * applies to slot 10.
   */
  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Parameters follow alphabetical field order, not layout order; the subclass passes each array
   * slot into its matching position, so reordering here needs the same change there.
   */
  public DialogServerMoreServicesSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivClose, AppCompatImageView aimgBg,
      AppCompatTextView atv1, AppCompatTextView atv2, View bottomLine, ConstraintLayout clRoot,
      ConstraintLayout clRootCategory, FrameLayout flCloseContent, FrameLayout flImgHeadContent,
      ImageFilterView imgHead, LinearLayout llRefresh, LinearLayout llRoot2, LinearLayout llRootHot,
      ConstraintLayout llRootHotProblem, LinearLayout llRootTitle, LinearLayout llServer,
      NestedScrollView nestedScrollView2, HorizontalScrollView nshTitle, AppCompatTextView tv1,
      AppCompatTextView tvName, TextView tvVersion, View viewLine, View viewLine2, View viewLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivClose = acivClose;
    this.aimgBg = aimgBg;
    this.atv1 = atv1;
    this.atv2 = atv2;
    this.bottomLine = bottomLine;
    this.clRoot = clRoot;
    this.clRootCategory = clRootCategory;
    this.flCloseContent = flCloseContent;
    this.flImgHeadContent = flImgHeadContent;
    this.imgHead = imgHead;
    this.llRefresh = llRefresh;
    this.llRoot2 = llRoot2;
    this.llRootHot = llRootHot;
    this.llRootHotProblem = llRootHotProblem;
    this.llRootTitle = llRootTitle;
    this.llServer = llServer;
    this.nestedScrollView2 = nestedScrollView2;
    this.nshTitle = nshTitle;
    this.tv1 = tv1;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @NonNull
  public static DialogServerMoreServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, going through the two-argument deprecated
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogServerMoreServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root supplies layout params while the caller
    // still adds the view, as a dialog does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogServerMoreServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate variants end here or in the next method, with the same layout id.
    return ViewDataBinding.<DialogServerMoreServicesSdkBinding>inflateInternal(inflater, R.layout.dialog_server_more_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogServerMoreServicesSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogServerMoreServicesSdkBinding>inflateInternal(inflater, R.layout.dialog_server_more_services_sdk, null, false, component);
  }

  public static DialogServerMoreServicesSdkBinding bind(@NonNull View view) {
    // Binds a root view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogServerMoreServicesSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast gives the typed fields to callers that only hold a View.
    return (DialogServerMoreServicesSdkBinding)bind(component, view, R.layout.dialog_server_more_services_sdk);
  }
}
