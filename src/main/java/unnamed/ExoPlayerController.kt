/*
 * The constructor gives the new player uri as its only item, prepares it and sets playWhenReady,
 * so playback begins once it has buffered.
 */
package unnamed

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

/** A player that starts playing uri at once; release frees it. */
class ExoPlayerController(context: Context, uri: String) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        setMediaItem(MediaItem.fromUri(uri))
        prepare()
        playWhenReady = true
    }

    fun release() = player.release()
}
