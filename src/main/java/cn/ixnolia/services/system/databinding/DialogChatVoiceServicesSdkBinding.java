/*
 * Exposes the five views of the chat voice dialog layout, the root clRoot included, as typed
 * fields and creates or attaches bindings for it. Each non-deprecated inflate or bind overload
 * fetches the default component from DataBindingUtil and forwards to a deprecated overload. That
 * overload hands the layout id to ViewDataBinding and casts the result to this type.
 */
package cn.ixnolia.services.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChatVoiceServicesSdkBinding extends ViewDataBinding {
    /**
     * clRoot is the layout's root view, so in the subclass it is the slot-0 view rather than an id
     * lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVoice;
    /**
     * imgVoiceAnimation is typed AppCompatTextView, so only text view methods are available on it
     * without a cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView imgVoiceAnimation;
    /**
     * The constructor stores views that are already located; it does no lookup and relies on the
     * caller passing them in this parameter order.
     */
    public DialogChatVoiceServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.appcompat.widget.AppCompatImageView imgBottom
        , androidx.appcompat.widget.AppCompatImageView imgClose
        , androidx.appcompat.widget.AppCompatImageView imgVoice
        , androidx.appcompat.widget.AppCompatTextView imgVoiceAnimation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.imgBottom = imgBottom;
        this.imgClose = imgClose;
        this.imgVoice = imgVoice;
        this.imgVoiceAnimation = imgVoiceAnimation;
    }
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // attachToRoot true adds the new tree to root; false keeps it detached and uses root, when
        // given, only for layout parameters.
        return (cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.dialog_chat_voice_services_sdk, root, attachToRoot, component);
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // container itself.
        return (cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.dialog_chat_voice_services_sdk, null, false, component);
    }
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The binding is resolved by this layout id, so the cast relies on view having been
        // inflated from this layout.
        return (cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.dialog_chat_voice_services_sdk);
    }
}
