/* Stand-in for RxFFmpeg's RxFFmpegPlayerController (not served): the view laid over the player. */
package io.microshow.rxffmpeg.player;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class RxFFmpegPlayerController extends FrameLayout {
    protected RxFFmpegPlayerView mPlayerView;

    public RxFFmpegPlayerController(Context context) {
        super(context);
    }

    public void setPlayerView(RxFFmpegPlayerView playerView) {
        mPlayerView = playerView;
    }
}
