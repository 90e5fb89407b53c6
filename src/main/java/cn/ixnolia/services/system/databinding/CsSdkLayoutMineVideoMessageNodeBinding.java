/*
 * Exposes six views of the mine video message node layout as typed fields and creates or attaches
 * bindings for that layout. The constructor only stores views already found by the subclass. The
 * non-deprecated inflate and bind overloads supply the default component from DataBindingUtil and
 * forward to deprecated overloads, which pass the layout id to ViewDataBinding and cast the result
 * to this type.
 */
package cn.ixnolia.services.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CsSdkLayoutMineVideoMessageNodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView durationView;
    @NonNull
    public final android.widget.ImageView playVideoButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView readStatusView;
    @NonNull
    public final android.widget.ImageView sentFailedICon;
    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView thumbnailImgView;
    /**
     * Parameters follow the alphabetical order of the field names; swapping two of the same type,
     * such as the two TextViews or the ImageViews, still compiles but binds the wrong view.
     */
    public CsSdkLayoutMineVideoMessageNodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView durationView
        , android.widget.ImageView playVideoButton
        , android.widget.ProgressBar progressBar
        , android.widget.TextView readStatusView
        , android.widget.ImageView sentFailedICon
        , androidx.constraintlayout.utils.widget.ImageFilterView thumbnailImgView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationView = durationView;
        this.playVideoButton = playVideoButton;
        this.progressBar = progressBar;
        this.readStatusView = readStatusView;
        this.sentFailedICon = sentFailedICon;
        this.thumbnailImgView = thumbnailImgView;
    }
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the view is not attached and gets no layout parameters from a
     * container.
     */
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root, if any, only for
        // layout parameters.
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_layout_mine_video_message_node, root, attachToRoot, component);
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_layout_mine_video_message_node, null, false, component);
    }
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding bind(@NonNull android.view.View view) {
        // Expects a view already inflated from this layout, such as one from a plain
        // LayoutInflater call, and reuses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The binding is resolved by this layout's id, so the cast relies on the view having been
        // inflated from it.
        return (cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_layout_mine_video_message_node);
    }
}
