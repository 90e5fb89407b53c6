/*
 * Fills the abstract emoji list binding by locating its views in an inflated tree and keeps one
 * dirty flag that drives the library's rebind cycle. The constructor maps the views, tags the
 * root, then calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings later clears the flag; with no variables or observed fields, a rebind only
 * resets it.
 */
package cn.ixnolia.services.system.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixnolia.services.system.R;

public class CsSdkLayoutChatEmojiListBindingImpl extends CsSdkLayoutChatEmojiListBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array; slot 0 is the layout root, so the slots
	 * here run from 1 to 6.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.view_line, 1);
		sViewsWithIds.put(R.id.recyclerView, 2);
		sViewsWithIds.put(R.id.maskSection, 3);
		sViewsWithIds.put(R.id.sendButton, 4);
		sViewsWithIds.put(R.id.deleteButton, 5);
		sViewsWithIds.put(R.id.deleteIcon, 6);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;

	/**
	 * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
	 * all reads and writes happen under the lock on this.
	 */
	private long mDirtyFlags = -1L;
	public CsSdkLayoutChatEmojiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 7 is the root plus the six mapped ids; mapBindings walks root and returns an array
		// indexed by those slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private CsSdkLayoutChatEmojiListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Each cast follows sViewsWithIds, e.g. deleteButton has slot 5, so bindings[5] becomes
		// the FrameLayout deleteButton field; the 0 means no observable fields are tracked.
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[5]
			, (ImageView) bindings[6]
			, (View) bindings[3]
			, (RecyclerView) bindings[2]
			, (TextView) bindings[4]
			, (View) bindings[1]
			);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// Clears the layout marker tag that mapBindings used to identify the root view.
		this.mboundView0.setTag(null);
		// Stores this binding on the root so the library can return it for that view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 is the only flag used; setting it marks the whole layout for rebinding.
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
		// No observable fields are registered, so no change is ever handled.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Only resets the dirty flag; there are no expressions to evaluate, so
			// hasPendingBindings then returns false.
			mDirtyFlags = 0;
		}
	}
}
