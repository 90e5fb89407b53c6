/*
 * Concrete binding for the complaint layout. mapBindings fills a twelve-slot array from the
 * inflated tree. The private constructor casts slots 1 to 11 into the parent's view fields and
 * keeps slot 0 as the root ConstraintLayout. With no variables or expressions, executeBindings
 * only clears the dirty word and onFieldChange always reports no change. The single bit written by
 * invalidateAll therefore only marks a pass as pending.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class CsSdkActivityComplainBindingImpl extends CsSdkActivityComplainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gets a slot from 1 to 11 in the array mapBindings fills. Slot 0 stays for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.reasonLabel, 2);
    sViewsWithIds.put(R.id.reasonListView, 3);
    sViewsWithIds.put(R.id.reasonView, 4);
    sViewsWithIds.put(R.id.commitButton, 5);
    sViewsWithIds.put(R.id.startSpace, 6);
    sViewsWithIds.put(R.id.endSpace, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.backButton, 9);
    sViewsWithIds.put(R.id.logoView, 10);
    sViewsWithIds.put(R.id.toolbarTitleView, 11);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CsSdkActivityComplainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 = the root slot plus eleven id slots. It must exceed the largest index, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CsSdkActivityComplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices must match the table above. For example, toolbar was put at 8, so bindings[8]
    // becomes the toolbar field.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Space) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (cn.ixnolia.services.system.widget.ComplaintReasonListView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.Space) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[11]
        );
    // Slot 0 is the root ConstraintLayout. Its mapping tag is cleared now that it has been found.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on that view can retrieve it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag for this layout. Assigning 1 makes hasPendingBindings true until the next
        // pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value is pending, including the all-ones initial word.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views are bound to data, so a pass only resets the flags to zero.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
