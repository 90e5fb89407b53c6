/*
 * Holds typed references to the views of the cs_sdk_activity_complain layout. These include a
 * toolbar with back button, logo and title, the complaint reason list, a free-text reason field
 * and the commit button. The static inflate overloads delegate to ViewDataBinding.inflateInternal
 * and the bind overloads to ViewDataBinding.bind. Each passes this layout's resource id, uses the
 * default component when none is supplied, and casts the result to this type. No variables are
 * declared, so the binding serves only to reach views without id lookups.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;
import cn.ixnolia.services.system.widget.ComplaintReasonListView;

public abstract class CsSdkActivityComplainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView reasonLabel;

  @NonNull
  public final ComplaintReasonListView reasonListView;

  @NonNull
  public final EditText reasonView;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarTitleView;

  /**
   * The eleven views come in alphabetical order of field name. Keep that order: the five TextViews
   * and two ImageViews share types, so a swap compiles but binds the wrong view.
   */
  public CsSdkActivityComplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView commitButton, Space endSpace, ImageView logoView, TextView reasonLabel,
      ComplaintReasonListView reasonListView, EditText reasonView, Space startSpace, TextView titleView,
      ConstraintLayout toolbar, TextView toolbarTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.commitButton = commitButton;
    this.endSpace = endSpace;
    this.logoView = logoView;
    this.reasonLabel = reasonLabel;
    this.reasonListView = reasonListView;
    this.reasonView = reasonView;
    this.startSpace = startSpace;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
  }

  @NonNull
  public static CsSdkActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout_* attributes unresolved until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsSdkActivityComplainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The cast is valid because inflateInternal builds the binding registered for this layout id.
    return (CsSdkActivityComplainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.cs_sdk_activity_complain, null, false, component);
  }

  @NonNull
  public static CsSdkActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false uses the parent only for layout params. True adds the root to it
    // immediately.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsSdkActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent, Object component) {
    // Forwards parent and attach flag unchanged to the library inflate.
    return (CsSdkActivityComplainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.cs_sdk_activity_complain, parent, attachToParent, component);
  }

  public static CsSdkActivityComplainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkActivityComplainBinding bind(@NonNull View view, Object component) {
    // The layout id selects which binding class the library constructs for the view.
    return (CsSdkActivityComplainBinding)bind(component, view, R.layout.cs_sdk_activity_complain);
  }
}
