/* Stand-in for RxFFmpeg's RxFFmpegPlayerView (not served): a container holding a TextureView. */
package io.microshow.rxffmpeg.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class RxFFmpegPlayerView extends FrameLayout {
    private final FrameLayout containerView;
    private final TextureView textureView;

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
}
