/*
 * Binds the media browser layout: a close button, a download container, a PhotoView, a player
 * view, a play button and a progress bar. Static factories inflate cs_sdk_layout_media_browser or
 * bind a view already inflated from it. Short forms add DataBindingUtil.getDefaultComponent and
 * forward to the deprecated forms that reach inflateInternal or bind. A subclass constructor sets
 * the public final fields once, and callers read them directly.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;
import cn.ixnolia.services.system.widget.MineRxFFmpegPlayerView;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class CsSdkLayoutMediaBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout flDownloadBtn;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView playVideoButton;

  /**
   * Typed as the app's own player widget class, so renaming that class needs a matching change
   * here and in the layout.
   */
  @NonNull
  public final MineRxFFmpegPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A subclass must pass the six views in this order, which sorts by field name, so
   * playVideoButton comes before playerView.
   */
  public CsSdkLayoutMediaBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, FrameLayout flDownloadBtn, PhotoView photoView,
      ImageView playVideoButton, MineRxFFmpegPlayerView playerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.flDownloadBtn = flDownloadBtn;
    this.photoView = photoView;
    this.playVideoButton = playVideoButton;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  /**
   * Returns a browser view with no parent through the component-only overload.
   */
  @NonNull
  public static CsSdkLayoutMediaBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a root, its layout parameters apply; attachToRoot true also adds the views to root.
   */
  @NonNull
  public static CsSdkLayoutMediaBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutMediaBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutMediaBrowserBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_media_browser, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutMediaBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot().
    return ViewDataBinding.<CsSdkLayoutMediaBrowserBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_media_browser, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating again.
   */
  public static CsSdkLayoutMediaBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkLayoutMediaBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding result of the base bind to this class.
    return (CsSdkLayoutMediaBrowserBinding)bind(component, view, R.layout.cs_sdk_layout_media_browser);
  }
}
