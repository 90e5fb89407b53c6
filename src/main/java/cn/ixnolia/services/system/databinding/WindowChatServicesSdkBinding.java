/*
 * Exposes the views of the window_chat_services_sdk layout as final typed fields: a root
 * LinearLayout, three text items and two line views. Every static factory ends in the data-binding
 * library, which either inflates the layout or binds a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class WindowChatServicesSdkBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final AppCompatTextView tvCopy;
    @NonNull
    public final AppCompatTextView tvDel;
    @NonNull
    public final AppCompatTextView tvRecall;
    @NonNull
    public final View viewLineCopy;
    @NonNull
    public final View viewLineRecall;
    /**
     * Sets each view reference once; a subclass supplies them from the inflated layout, and
     * _localFieldCount tells the library how many observable fields to track.
     */
    public WindowChatServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llRoot, AppCompatTextView tvCopy, AppCompatTextView tvDel,
        AppCompatTextView tvRecall, View viewLineCopy, View viewLineRecall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvCopy = tvCopy;
        this.tvDel = tvDel;
        this.tvRecall = tvRecall;
        this.viewLineCopy = viewLineCopy;
        this.viewLineRecall = viewLineRecall;
    }
    @NonNull
    @Deprecated
    public static WindowChatServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding that the component's mapper creates for that layout.
        return ViewDataBinding.<WindowChatServicesSdkBinding>inflateInternal(inflater, R.layout.window_chat_services_sdk, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WindowChatServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no parent layout params and stays unattached
        // until the caller adds it somewhere.
        return ViewDataBinding.<WindowChatServicesSdkBinding>inflateInternal(inflater, R.layout.window_chat_services_sdk, null, false, component);
    }
    public static WindowChatServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WindowChatServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WindowChatServicesSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WindowChatServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is window_chat_services_sdk; bind looks up that
        // layout ID to build the matching binding.
        return (WindowChatServicesSdkBinding)bind(component, view, R.layout.window_chat_services_sdk);
    }
}
