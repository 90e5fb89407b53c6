/*
 * Fills the window_chat_services_sdk binding by finding its root and five child views by ID and
 * passing them to the superclass. The layout has no variables, so the binding cycle only sets and
 * clears a synchronized dirty flag.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class WindowChatServicesSdkBindingImpl extends WindowChatServicesSdkBinding  {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which the IDs are put here, 1 to 5, with slot 0 reserved for
        // the root; mapBindings therefore needs a size of 6.
        sViewsWithIds.put(R.id.tv_recall, 1);
        sViewsWithIds.put(R.id.view_line_recall, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.view_line_copy, 4);
        sViewsWithIds.put(R.id.tv_del, 5);
    }

    public WindowChatServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WindowChatServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes tvCopy, tvDel, tvRecall, then the copy and recall lines, so the
        // slots are read out of order: tv_copy is slot 3, tv_del 5, tv_recall 1, view_line_copy 4
        // and view_line_recall 2. Changing a slot number means changing its index here too.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[2]
            );
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding stale and schedules a rebind, which here only clears the flag.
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
        // Returns true for every variable ID without storing anything.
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
