/*
 * Builds the more-services dialog binding by letting mapBindings fill a 25-slot array, with the
 * root in slot 0 and the 24 ids of sViewsWithIds in slots 1 to 24, then casting each slot into the
 * parent's constructor. The root LinearLayout is kept privately as mboundView0 and is not exposed
 * as a field. The dirty flag follows a minimal cycle: invalidateAll sets it to 1, and
 * executeBindings only clears it, because the layout declares no variables and no observed fields.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class DialogServerMoreServicesSdkBindingImpl extends DialogServerMoreServicesSdkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow layout order, which differs from the parent's alphabetical constructor
    // order; for example cl_root is slot 3 and becomes the sixth constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_close_content, 1);
    sViewsWithIds.put(R.id.aciv_close, 2);
    sViewsWithIds.put(R.id.cl_root, 3);
    sViewsWithIds.put(R.id.aimg_bg, 4);
    sViewsWithIds.put(R.id.fl_img_head_content, 5);
    sViewsWithIds.put(R.id.img_head, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.tv_1, 8);
    sViewsWithIds.put(R.id.ll_server, 9);
    sViewsWithIds.put(R.id.tv_version, 10);
    sViewsWithIds.put(R.id.nestedScrollView2, 11);
    sViewsWithIds.put(R.id.ll_root_hot_problem, 12);
    sViewsWithIds.put(R.id.atv_1, 13);
    sViewsWithIds.put(R.id.ll_refresh, 14);
    sViewsWithIds.put(R.id.view_line, 15);
    sViewsWithIds.put(R.id.ll_root_hot, 16);
    sViewsWithIds.put(R.id.cl_root_category, 17);
    sViewsWithIds.put(R.id.atv_2, 18);
    sViewsWithIds.put(R.id.view_line2, 19);
    sViewsWithIds.put(R.id.nsh_title, 20);
    sViewsWithIds.put(R.id.ll_root_title, 21);
    sViewsWithIds.put(R.id.view_line3, 22);
    sViewsWithIds.put(R.id.ll_root2, 23);
    sViewsWithIds.put(R.id.bottom_line, 24);
  }
  /**
   * Slot 0 of the mapped array, held here so its tag can be cleared, since the parent declares no
   * field for the root.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public DialogServerMoreServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the slot count: the root plus the 24 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private DialogServerMoreServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[2]
      , (AppCompatImageView) bindings[4]
      , (AppCompatTextView) bindings[13]
      , (AppCompatTextView) bindings[18]
      , (View) bindings[24]
      , (ConstraintLayout) bindings[3]
      , (ConstraintLayout) bindings[17]
      , (FrameLayout) bindings[1]
      , (FrameLayout) bindings[5]
      , (ImageFilterView) bindings[6]
      , (LinearLayout) bindings[14]
      , (LinearLayout) bindings[23]
      , (LinearLayout) bindings[16]
      , (ConstraintLayout) bindings[12]
      , (LinearLayout) bindings[21]
      , (LinearLayout) bindings[9]
      , (NestedScrollView) bindings[11]
      , (HorizontalScrollView) bindings[20]
      , (AppCompatTextView) bindings[8]
      , (AppCompatTextView) bindings[7]
      , (TextView) bindings[10]
      , (View) bindings[15]
      , (View) bindings[19]
      , (View) bindings[22]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view once the root's own tag has been cleared.
    setRootTag(root);
    // Replaces the initial all-ones flag with 1, so a rebind is pending from construction on.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // From here hasPendingBindings reports true until executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so any id is accepted and ignored while the call still
    // returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flag under the same lock as invalidateAll; no view is updated because there are
    // no binding expressions.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
