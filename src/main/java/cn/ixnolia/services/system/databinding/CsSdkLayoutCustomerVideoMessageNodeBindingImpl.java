/*
 * Concrete video message node binding that pulls seven views out of an inflated ConstraintLayout
 * root and keeps the dirty flag the library uses to schedule rebinds. Construction runs in order:
 * map the views, pass them to the parent constructor, clear the root tag, attach the binding to
 * the root, then invalidate. executeBindings has no expressions and only clears the flag.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public class CsSdkLayoutCustomerVideoMessageNodeBindingImpl extends CsSdkLayoutCustomerVideoMessageNodeBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 7, one per id; the root fills slot 0 without an entry.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.avatarView, 1);
		sViewsWithIds.put(R.id.nameView, 2);
		sViewsWithIds.put(R.id.messageSection, 3);
		sViewsWithIds.put(R.id.thumbnailImgView, 4);
		sViewsWithIds.put(R.id.durationView, 5);
		sViewsWithIds.put(R.id.playVideoButton, 6);
		sViewsWithIds.put(R.id.progressBar, 7);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;

	/**
	 * -1 marks all bits dirty until invalidateAll narrows it to bit 0.
	 */
	private long mDirtyFlags = -1L;
	public CsSdkLayoutCustomerVideoMessageNodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Eight slots: the root plus seven ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private CsSdkLayoutCustomerVideoMessageNodeBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Casts pick slots by id, not by position: durationView is slot 5 but the second argument,
		// and thumbnailImgView is slot 4 but the last.
		super(bindingComponent, root, 0
			, (ImageFilterView) bindings[1]
			, (TextView) bindings[5]
			, (ConstraintLayout) bindings[3]
			, (AppCompatTextView) bindings[2]
			, (ImageView) bindings[6]
			, (ProgressBar) bindings[7]
			, (ImageFilterView) bindings[4]
			);
		// The root layout is kept privately here; messageSection, slot 3, is a different
		// ConstraintLayout.
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the flag and requests a rebind, so hasPendingBindings is true right after
		// construction.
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
			// True from construction or invalidateAll until executeBindings runs.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Ignores variableId and variable and reports success.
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
			// Resetting to 0 ends the pending state started by invalidateAll.
			mDirtyFlags = 0;
		}
	}
}
