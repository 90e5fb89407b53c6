/*
 * Concrete copy popup binding that locates the copy button in an inflated LinearLayout and runs a
 * minimal dirty-flag cycle. The root here is the llRoot field itself rather than a separate
 * private field, so its tag is cleared through that field.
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

public class CsSdkLayoutCopyTextPopupViewBindingImpl extends CsSdkLayoutCopyTextPopupViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Only the copy button needs a slot id; the root needs none because it always takes slot
		// 0.
		sViewsWithIds.put(R.id.copyButton, 1);
	}

	private long mDirtyFlags = -1L;
	public CsSdkLayoutCopyTextPopupViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Two slots: 0 for the LinearLayout root and 1 for copyButton.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private CsSdkLayoutCopyTextPopupViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppCompatTextView) bindings[1]
			, (LinearLayout) bindings[0]
			);
		// llRoot is set by the super call above, so this step has to come after it.
		this.llRoot.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests the first rebind.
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
		// Nothing observable is tracked, so changes never trigger a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Clears the pending state; no view is updated here.
			mDirtyFlags = 0;
		}
	}
}
