/*
 * Concrete binding for the visitor layout. It maps a six-slot view array and keeps the root and
 * one unnamed text view as private fields. During each pass it copies the view model's visitor
 * description into that text view. Two dirty bits drive updates: setViewModel ORs in 0x1 and
 * invalidateAll assigns 0x2. setVariable sends BR.viewModel to setViewModel. executeBindings takes
 * a snapshot of the flags under the lock, clears them, then reads the model and writes the text.
 * No observable fields are registered, so a change inside the model reaches the screen only when
 * the model is set again or the binding is invalidated.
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
import cn.ixnolia.services.system.activity.viewmodel.LoginViewModel;

public class ActivityVisitorServicesSdkBindingImpl extends ActivityVisitorServicesSdkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 5 are for views found by id. Slots 0 and 1 hold the root and the data-bound text
    // view, which mapBindings locates by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 2);
    sViewsWithIds.put(R.id.edt_user, 3);
    sViewsWithIds.put(R.id.edt_pd, 4);
    sViewsWithIds.put(R.id.btn_login, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public ActivityVisitorServicesSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityVisitorServicesSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView1 is the only view that receives data. Its tag is cleared once it has been mapped.
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full refresh. It is assigned, so a pending 0x1 is overwritten, but the 0x3
        // mask in executeBindings still matches and the text is rewritten.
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
    // Any other id returns false, which tells the caller the layout does not declare that
    // variable.
    if (BR.viewModel == variableId) {
      // Throws ClassCastException if the value passed under this id is not a LoginViewModel.
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed so that a pending 0x2 from invalidateAll survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // requestRebind schedules executeBindings instead of running it now, so several sets before
    // the next frame lead to a single pass.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy then clear inside the lock. A setViewModel that lands during this pass sets a fresh
      // bit and starts another pass, so its update is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelVisitorDes = null;
    // Read into a local once, so the whole pass uses one model even if the field is replaced
    // meanwhile.
    cn.ixnolia.services.system.activity.viewmodel.LoginViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // With no model the description stays null, and the text view is given null text.
                if (viewModel != null) {
                    // read viewModel.visitorDes
                    viewModelVisitorDes = viewModel.getVisitorDes();
                }
    }
    // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the text is
    // written. With 0, the pass writes nothing.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVisitorDes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
