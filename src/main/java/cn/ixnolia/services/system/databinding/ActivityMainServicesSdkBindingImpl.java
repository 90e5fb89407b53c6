/*
 * Concrete binding for the main demo layout: it maps the root LinearLayout and btnDemo into slots,
 * keeps the MainViewModel, and writes its dataDemoBtn onto the button when a rebind runs. Bit 0x1
 * marks a new view model and 0x2 a full invalidate.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.BR;
import cn.ixnolia.services.system.R;

public class ActivityMainServicesSdkBindingImpl extends ActivityMainServicesSdkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only btn_demo has an id; it fills slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.btn_demo, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, matching the root and the button read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMainServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared once the view is stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than adding to them; the 0x3 mask in
                // executeBindings still catches it.
                mDirtyFlags = 0x2L;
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
        // Ids other than BR.viewModel are refused with false; an object that is not a
        // MainViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.ixnolia.services.system.activity.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.ixnolia.services.system.activity.MainViewModel ViewModel) {
        // Unlike invalidateAll, this ORs in 0x1 and keeps any bit already pending, then notifies
        // and requests a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made while this pass runs set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataDemoBtn = null;
        cn.ixnolia.services.system.activity.MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the text stays null and the button is blanked. dataDemoBtn is
                // read only on a rebind, so changing it inside the same model does not update the
                // button.
                if (viewModel != null) {
                    // read viewModel.dataDemoBtn
                    viewModelDataDemoBtn = viewModel.getDataDemoBtn();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDemo, viewModelDataDemoBtn);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
