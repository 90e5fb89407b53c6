/*
 * Extends RxFFmpeg's player view; @JvmOverloads gives the one- and two-argument constructors that
 * code and XML inflation call.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import io.microshow.rxffmpeg.player.RxFFmpegPlayerView

/** The SDK's player view: RxFFmpeg's player, always on the system MediaPlayer core. */
class MineRxFFmpegPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RxFFmpegPlayerView(context, attrs) {

    /**
     * Neither constant is read by this class.
     */
    enum class PlayerCoreType { PCT_RXFFMPEG_PLAYER, PCT_SYSTEM_MEDIA_PLAYER }

    /** Only the system MediaPlayer core plays here, whichever is asked for. */
    fun switchPlayerCore(type: PlayerCoreType) {}
}
