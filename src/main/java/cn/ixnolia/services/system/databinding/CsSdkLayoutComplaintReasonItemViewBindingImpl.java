/*
 * Concrete complaint reason item binding that finds the check image and label in an inflated
 * ConstraintLayout root and runs the library's dirty-flag cycle. Construction maps the views,
 * clears the root tag, registers the binding on the root and marks everything dirty.
 * executeBindings then only clears the flag, because nothing is bound to data.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class CsSdkLayoutComplaintReasonItemViewBindingImpl extends CsSdkLayoutComplaintReasonItemViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * checkView takes slot 1 and textView slot 2; slot 0 is kept for the root.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.checkView, 1);
		sViewsWithIds.put(R.id.textView, 2);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;

	/**
	 * Nonzero means a rebind is pending; -1 keeps that true until invalidateAll sets the single
	 * bit.
	 */
	private long mDirtyFlags = -1L;
	public CsSdkLayoutComplaintReasonItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Three slots: the root plus the two ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private CsSdkLayoutComplaintReasonItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// bindings[1] and bindings[2] become checkView and textView as the id table says; the
		// casts must match the parent constructor's parameter order.
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
			);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings through the base class rather than running it at once.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts; with only bit 0 in use this is true from invalidateAll until
			// executeBindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist here, and every call is reported as accepted.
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
}
