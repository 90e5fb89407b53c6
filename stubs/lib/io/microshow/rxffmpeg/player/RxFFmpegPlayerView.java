/*
 * Stand-in for RxFFmpeg's RxFFmpegPlayerView (not served): a TextureView in a container, playing
 * through the framework's MediaPlayer.
 */
package io.microshow.rxffmpeg.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class RxFFmpegPlayerView extends FrameLayout {
    public interface OnVideoPreparedListener {
        void onPrepared();
    }

    private final FrameLayout containerView;
    private final TextureView textureView;
    private MediaPlayer player;
    private OnVideoPreparedListener preparedListener;

    public RxFFmpegPlayerView(Context context) {
        this(context, null);
    }

    public RxFFmpegPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerView = new FrameLayout(context);
        textureView = new TextureView(context);
        containerView.addView(textureView);
        addView(containerView);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public FrameLayout getContainerView() {
        return containerView;
    }

    /**
     * fitModel is ignored, so the video keeps the TextureView's layout size, while RxFFmpeg's view
     * sizes the video by it.
     */
    public void setController(RxFFmpegPlayerController controller, MeasureHelper.FitModel fitModel) {
        controller.setPlayerView(this);
        addView(controller);
    }

    public void setTextureViewEnabledTouch(boolean enabled) {
        textureView.setEnabled(enabled);
    }

    public void setVideoPreparedListener(OnVideoPreparedListener listener) {
        preparedListener = listener;
    }

    public void play(String url, boolean isLooping) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setLooping(isLooping);
            player.setOnPreparedListener(mp -> {
                SurfaceTexture texture = textureView.getSurfaceTexture();
                if (texture != null) mp.setSurface(new Surface(texture));
                mp.start();
                if (preparedListener != null) preparedListener.onPrepared();
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
