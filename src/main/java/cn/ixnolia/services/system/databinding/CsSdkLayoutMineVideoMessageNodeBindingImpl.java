/*
 * Binds the mine video message node layout, which has no variables, by locating six id-tagged
 * views plus the root once at construction. The private constructor distributes the located views
 * to the parent by slot, keeps the root in its own field, and marks the binding dirty. After that,
 * the dirty-flag methods track only whether a rebind is pending.
 */
package cn.ixnolia.services.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixnolia.services.system.R;

public class CsSdkLayoutMineVideoMessageNodeBindingImpl extends CsSdkLayoutMineVideoMessageNodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 follow the order of the puts and slot 0 is the root, which is why
        // mapBindings below is asked for 7 slots.
        sViewsWithIds.put(R.id.thumbnailImgView, 1);
        sViewsWithIds.put(R.id.sentFailedICon, 2);
        sViewsWithIds.put(R.id.durationView, 3);
        sViewsWithIds.put(R.id.playVideoButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.readStatusView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout_cs;

    public CsSdkLayoutMineVideoMessageNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsSdkLayoutMineVideoMessageNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects duration, play button, progress, read status, failed icon and
        // thumbnail, so the slots go in as 3, 4, 5, 6, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            );
        this.rootLayout_cs = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is kept here rather than passed to the parent, and its tag is cleared before
        // setRootTag puts this binding on root.
        this.rootLayout_cs.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
