/*
 * Exposes seven views of the server end dialog layout as typed fields and creates or attaches
 * bindings for it. The constructor only stores views the subclass has located. Each non-deprecated
 * inflate or bind overload fetches the default component from DataBindingUtil and forwards to a
 * deprecated one, which hands the layout id to ViewDataBinding and casts the result to this type.
 */
package cn.ixnolia.services.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogServerEndServicesSdkBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actTitle;
    /**
     * clRoot is a view with its own id inside the layout, not the layout's root view, which the
     * subclass keeps separately.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYes;
    /**
     * view and viewLine are plain View fields, so only base View methods apply to them without a
     * cast.
     */
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Parameters follow the alphabetical order of the field names; two of the same type, such as
     * tvNo and tvYes, can be swapped by mistake without a compile error.
     */
    public DialogServerEndServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView actTitle
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.constraintlayout.widget.ConstraintLayout llBottom
        , androidx.appcompat.widget.AppCompatTextView tvNo
        , androidx.appcompat.widget.AppCompatTextView tvYes
        , android.view.View view
        , android.view.View viewLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actTitle = actTitle;
        this.clRoot = clRoot;
        this.llBottom = llBottom;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
        this.view = view;
        this.viewLine = viewLine;
    }
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // attachToRoot true adds the new tree to root; false leaves it detached and uses root,
        // when not null, for layout parameters only.
        return (cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.dialog_server_end_services_sdk, root, attachToRoot, component);
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the returned view is detached and carries no layout parameters from a
        // container.
        return (cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.dialog_server_end_services_sdk, null, false, component);
    }
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.dialog_server_end_services_sdk);
    }
}
