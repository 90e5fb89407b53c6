/*
 * Exposes the single view of the server typing node layout as a typed field and creates or
 * attaches its binding. The non-deprecated inflate and bind overloads fetch the default component
 * from DataBindingUtil and forward to the deprecated ones. Those call ViewDataBinding with the
 * layout id and cast the result to this type.
 */
package cn.ixnolia.services.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CsSdkLayoutMessageServerTypingNodeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout animationView;
    /**
     * The view is found by the subclass and only stored here; the component, root and local field
     * count go to ViewDataBinding.
     */
    public CsSdkLayoutMessageServerTypingNodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout animationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
    }
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root, which may
        // be null, only lends layout parameters.
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_layout_message_server_typing_node, root, attachToRoot, component);
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view stays detached
        // until the caller adds it somewhere.
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_layout_message_server_typing_node, null, false, component);
    }
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast holds only when the view was inflated from this same layout, since the binding
        // is looked up by that layout id.
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_layout_message_server_typing_node);
    }
}
