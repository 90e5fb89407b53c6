/*
 * Holds typed references to the views of the cs_sdk_dialog_enter_line layout: an ImageFilterView
 * avatar, title, description and category-label texts, a RecyclerView of categories, a start
 * button and a ConstraintLayout named clRoot. Every inflate and bind overload goes through the
 * data binding library with this layout's resource id, supplies the default component when none is
 * passed, and casts the result to this type. No variables are declared, so the binding only spares
 * callers from id lookups.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixnolia.services.system.R;

public abstract class CsSdkDialogEnterLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final RecyclerView categoryListView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView titleView;

  /**
   * The views arrive in alphabetical order of field name. The four TextViews share a type, so
   * swapping any two compiles but binds the wrong text.
   */
  public CsSdkDialogEnterLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatarView, TextView categoryLabel, RecyclerView categoryListView, ConstraintLayout clRoot,
      TextView descView, TextView startButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.categoryLabel = categoryLabel;
    this.categoryListView = categoryListView;
    this.clRoot = clRoot;
    this.descView = descView;
    this.startButton = startButton;
    this.titleView = titleView;
  }

  @NonNull
  public static CsSdkDialogEnterLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes apply only once the caller attaches
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsSdkDialogEnterLineBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The cast is valid because the library builds the binding registered for this layout id.
    return (CsSdkDialogEnterLineBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.cs_sdk_dialog_enter_line, null, false, component);
  }

  @NonNull
  public static CsSdkDialogEnterLineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Uses the parent for layout params, and also adds the root to it when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsSdkDialogEnterLineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent, Object component) {
    // Passes parent and attach flag straight to the library inflate with this layout id.
    return (CsSdkDialogEnterLineBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.cs_sdk_dialog_enter_line, parent, attachToParent, component);
  }

  public static CsSdkDialogEnterLineBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new tree is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkDialogEnterLineBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding class to construct around the given view.
    return (CsSdkDialogEnterLineBinding)bind(component, view, R.layout.cs_sdk_dialog_enter_line);
  }
}
