/*
 * Fills the eva dialog binding by mapping view ids to slots of an array and then casting each slot
 * into the matching field of the parent. sViewsWithIds assigns ids to slots 1 to 12, and
 * mapBindings puts the root in slot 0, so the array has 13 slots. The layout declares no variables
 * and no observed fields, so the dirty flag is set by invalidateAll and cleared by executeBindings
 * without any view being touched.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class DialogServerEvaServicesSdkBindingImpl extends DialogServerEvaServicesSdkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The numbers are array slots, not view ids, and each must match the index cast in the private
    // constructor; for example R.id.view_line goes to slot 1, which becomes viewLine.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_line, 1);
    sViewsWithIds.put(R.id.tv_server_name, 2);
    sViewsWithIds.put(R.id.img_no_good, 3);
    sViewsWithIds.put(R.id.img_normal, 4);
    sViewsWithIds.put(R.id.img_good, 5);
    sViewsWithIds.put(R.id.appCompatTextView2, 6);
    sViewsWithIds.put(R.id.isProblemSolvedLabel, 7);
    sViewsWithIds.put(R.id.tv_solve, 8);
    sViewsWithIds.put(R.id.tv_no_solve, 9);
    sViewsWithIds.put(R.id.tv_confirm, 10);
    sViewsWithIds.put(R.id.img_head, 11);
    sViewsWithIds.put(R.id.img_close, 12);
  }

  public DialogServerEvaServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count: the root at slot 0 plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogServerEvaServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[6]
      , (ConstraintLayout) bindings[0]
      , (AppCompatImageView) bindings[12]
      , (AppCompatImageView) bindings[5]
      , (ImageFilterView) bindings[11]
      , (AppCompatImageView) bindings[3]
      , (AppCompatImageView) bindings[4]
      , (AppCompatTextView) bindings[7]
      , (AppCompatTextView) bindings[10]
      , (AppCompatTextView) bindings[9]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[8]
      , (View) bindings[1]
      );
    // Slot 0 is the root ConstraintLayout, so clRoot is the layout root; its tag is cleared before
    // setRootTag records this binding on it.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flag with 1, so hasPendingBindings reports true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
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
    // No variables exist here, so nothing is stored, yet every id, known or not, returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A local field count of 0 means nothing is observed, so no field change can need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag under the same lock as invalidateAll, because the layout has no
      // expressions to apply to its views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
