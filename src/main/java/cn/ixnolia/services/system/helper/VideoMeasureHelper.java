/*
 * Sizes a video player's texture view and feeds that size back into measurement. A caller sets the
 * video size, then setVideoLayoutParams turns it into centered layout params according to the fit
 * model and records the resulting height. For the default and full-screen-height models, doMeasure
 * later returns that stored height, so it gives 0 until a layout pass has run. The host view is
 * held weakly and is used for screen metrics and requestLayout.
 */
package cn.ixnolia.services.system.helper;

import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import io.microshow.rxffmpeg.player.Helper;
import io.microshow.rxffmpeg.player.MeasureHelper;
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

import java.lang.ref.WeakReference;

public class VideoMeasureHelper {
  private MeasureHelper.VideoSizeInfo mVideoSizeInfo;

  private MeasureHelper.FitModel mFitModel = MeasureHelper.FitModel.FM_DEFAULT;

  /**
   * Held weakly so the helper does not keep the view alive; getView returns null once the view is
   * collected.
   */
  private WeakReference<View> mWeakView;
  private int mMeasuredWidth;
  private int mMeasuredHeight;

  public VideoMeasureHelper(View view) {
    mWeakView = new WeakReference<>(view);
  }

  public MeasureHelper.VideoSizeInfo getVideoSizeInfo() {
    return mVideoSizeInfo;
  }

  public void setVideoSizeInfo(MeasureHelper.VideoSizeInfo videoSizeInfo) {
    mVideoSizeInfo = videoSizeInfo;
  }

  public MeasureHelper.FitModel getFitModel() {
    return mFitModel;
  }

  public void setFitModel(MeasureHelper.FitModel fitModel) {
    mFitModel = fitModel;
  }

  public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSpec = widthMeasureSpec;
    int heightSpec = heightMeasureSpec;
    // Other fit models keep the incoming height spec, and the width always passes through
    // unchanged.
    if (mFitModel == MeasureHelper.FitModel.FM_DEFAULT || mFitModel == MeasureHelper.FitModel.FM_FULL_SCREEN_HEIGHT) {
      heightSpec = mMeasuredHeight;
    }
    return new int[]{widthSpec, heightSpec};
  }

  public View getView() {
    View view = null;
    if (null != mWeakView) {
      view = mWeakView.get();
    }
    return view;
  }

  public boolean isFullScreen() {
    return false;
  }

  public void setDefaultVideoLayoutParams() {
    View view = getView();
    if (!(view instanceof RxFFmpegPlayerView)) {
      return;
    }
    RxFFmpegPlayerView player = (RxFFmpegPlayerView) view;
    int width = Helper.getScreenWidth(view.getContext());
    // Builds a 16:9 box on the screen width; for example, a width of 1080 gives 9720 / 16 = 607.
    int height = (width * 9) / 16;
    MeasureHelper.VideoSizeInfo sizeInfo = new MeasureHelper.VideoSizeInfo(width, height, (float) width / height);
    setVideoSizeInfo(sizeInfo);
    setVideoLayoutParams(player.getTextureView(), player.getContainerView());
  }

  /**
   * Sizes the texture view from the video's width / height ratio according to the fit model
   * and centers it in its container.
   */
  public void setVideoLayoutParams(final TextureView surfaceView, FrameLayout container) {
    if (null == surfaceView || container == null) {
      return;
    }
    if (getVideoSizeInfo() == null) {
      return;
    }
    int videoWidth = getVideoSizeInfo().getWidth();
    int videoHeight = getVideoSizeInfo().getHeight();
    getVideoSizeInfo().getDar();
    // This is float division, so a zero height gives an infinite ratio instead of an exception.
    float videoAspectRatio = (float) videoWidth / videoHeight;

    int screenWidth = Helper.getScreenWidth(getView().getContext());
    int screenHeight = 0;

    int surfaceWidth;
    int surfaceHeight;
    // isFullScreen returns false in this class, so one of the fit-model branches picks the size.
    if (isFullScreen()) {
      screenHeight = Helper.getScreenHeight(getView().getContext());
      surfaceHeight = screenHeight;
      surfaceWidth = (int) (surfaceHeight * videoAspectRatio);
    } else {
      if (mFitModel == MeasureHelper.FitModel.FM_FULL_SCREEN_WIDTH) {
        surfaceWidth = screenWidth;
        // Uses the full width and derives the height from the ratio: a 1920x1080 video on a
        // 1080-wide screen gives 1080x607.
        surfaceHeight = (int) (surfaceWidth / videoAspectRatio);
      } else if (mFitModel == MeasureHelper.FitModel.FM_FULL_SCREEN_HEIGHT) {
        screenHeight = Helper.getFullScreenHeight(getView().getContext());
        surfaceHeight = screenHeight;
        surfaceWidth = (int) (surfaceHeight * videoAspectRatio);
      } else if (mFitModel == MeasureHelper.FitModel.FM_WH_16X9) {
        surfaceWidth = screenWidth;
        // The height comes from a 16:9 box, and the width is then rescaled by the video ratio: a
        // 4:3 video on a 1080-wide screen gives 607 high and 809 wide.
        surfaceHeight = surfaceWidth * 9 / 16;
        surfaceWidth = (int) (surfaceHeight * videoAspectRatio);
      } else {
        surfaceWidth = videoWidth;
        surfaceHeight = videoHeight;
        // A taller-than-wide video gets a height equal to the screen width, e.g. 720x1280 on a
        // 1080-wide screen gives 607x1080. A square video fills a screen-width square, and a wider
        // video takes the full width.
        boolean mIsPortrait = surfaceWidth <= surfaceHeight;
        if (mIsPortrait) {
          if (videoWidth < videoHeight) {
            surfaceHeight = screenWidth;
            surfaceWidth = (int) (surfaceHeight * videoAspectRatio);
          } else {
            surfaceWidth = screenWidth;
            surfaceHeight = screenWidth;
          }

        } else {
          surfaceWidth = screenWidth;
          surfaceHeight = (int) (surfaceWidth / videoAspectRatio);
        }
      }
    }

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
    params.gravity = Gravity.CENTER;
    surfaceView.setLayoutParams(params);
    // The height is stored for doMeasure, and requestLayout makes the host measure again with it.
    mMeasuredHeight = surfaceHeight;
    getView().requestLayout();
  }
}
