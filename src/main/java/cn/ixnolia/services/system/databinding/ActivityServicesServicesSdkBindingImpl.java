/*
 * Concrete binding for the services layout. mapBindings walks the inflated tree into a 17-slot
 * array, and the private constructor casts each slot into the parent's typed fields. A dirty-flag
 * word, guarded by the instance lock, tells the library whether a pass is pending. The layout
 * declares no expressions, so executeBindings only clears that word and onFieldChange always
 * reports no change. The one flag bit this class sets is the one invalidateAll writes, which the
 * constructor calls last so a first pass is still requested.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class ActivityServicesServicesSdkBindingImpl extends ActivityServicesServicesSdkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each put decides the array slot where mapBindings stores the view with that id. Slot 0 is
    // reserved for the root, so ids take 1 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_root, 1);
    sViewsWithIds.put(R.id.rv_data, 2);
    sViewsWithIds.put(R.id.rvAskQuickly, 3);
    sViewsWithIds.put(R.id.space, 4);
    sViewsWithIds.put(R.id.startSpace, 5);
    sViewsWithIds.put(R.id.endSpace, 6);
    sViewsWithIds.put(R.id.ll_bottom, 7);
    sViewsWithIds.put(R.id.img_mic, 8);
    sViewsWithIds.put(R.id.inputSection, 9);
    sViewsWithIds.put(R.id.edt_input, 10);
    sViewsWithIds.put(R.id.img_emoji, 11);
    sViewsWithIds.put(R.id.tv_mic, 12);
    sViewsWithIds.put(R.id.img_more, 13);
    sViewsWithIds.put(R.id.img_add, 14);
    sViewsWithIds.put(R.id.tv_send, 15);
    sViewsWithIds.put(R.id.fl_bottom, 16);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityServicesServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 17 is one more than the highest slot (16) in sViewsWithIds. A smaller count would
    // leave no room for fl_bottom.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityServicesServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because no observable objects are watched. Each index matches the table:
    // edt_input was put at 10, so bindings[10] becomes edtInput.
    super(bindingComponent, root, 0
        , (cn.ixnolia.services.system.widget.MonitoringEditText) bindings[10]
        , (android.widget.Space) bindings[6]
        , (android.widget.FrameLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.Space) bindings[4]
        , (android.widget.Space) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        );
    // Slot 0 is the root FrameLayout. Clearing its tag drops the marker used while mapping.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x1 is the only flag this layout has. The word
        // becomes exactly 1 until the next pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero word counts as pending, including the all-ones value the field starts with.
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
      // Nothing is bound, so a pass only zeroes the flags, and hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
