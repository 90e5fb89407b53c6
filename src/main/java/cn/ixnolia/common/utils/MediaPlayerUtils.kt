/*
 * Prepares one audio source for an activity: construction observes the activity's lifecycle, wires
 * the player callbacks and starts asynchronous preparation right away. Progress reaches
 * onPayStatus as a number: 5 when prepared, 1 on completion, 4 on error, 3 after release. The
 * player is released when the activity is destroyed.
 */
package cn.ixnolia.common.utils

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.Logger2

class MediaPlayerUtils(
    private val mActivity: AppCompatActivity,
    private val src: String,
    val onPayStatus: PlayStatusListener
) : LifecycleObserver {
    // 将 player 定义为属性并初始化
    val player: MediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }
    init {
        mActivity.lifecycle.addObserver(this)
        // 初始化播放器并开始播放
        player.setOnCompletionListener { mp ->
            handleCompletion(mp)
        }
        player.setOnErrorListener { mp, what, extra ->
            handleError(mp, what, extra)
        }
        player.setOnPreparedListener { mp ->
            handlePrepared(mp)
        }
        startPlayback()
    }

    // 定义播放状态监听器
    fun interface PlayStatusListener {
        fun onStatusChanged(status: Int, mediaPlayerUtils: MediaPlayerUtils)
    }
    fun isPlaying(): Boolean {
        try {
            return player.isPlaying
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }
    // 播放完成
    private fun handleCompletion(mp: MediaPlayer?) {
        onPayStatus.onStatusChanged(1, this)
    }

    // 播放出错
    private fun handleError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // completion listener as well and status 1 follows status 4.
        onPayStatus.onStatusChanged(4, this)
        return false
    }

    fun release() {
        player.release()
        onPayStatus.onStatusChanged(3, this)
    }


    // 资源准备完成
    private fun handlePrepared(mp: MediaPlayer?) {
        // The flag is set before the callback so a listener reacting to status 5 already sees
        // isPrepared as true.
        isPrepared = true
        onPayStatus.onStatusChanged(5, this)
    }


    var isPrepared = false

    // 定义播放方法
    fun startPlayback() {
        try {
            // setDataSource works only on an idle player, so calling startPlayback again on the
            // same player throws, and that is reported as status 4.
            player.setDataSource(src)
            player.prepareAsync() // 异步准备播放
        } catch (e: Exception) {
            onPayStatus.onStatusChanged(4, this)
            e.message?.let {
                Logger2.error(it)
            }
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }
}
