/*
 * Previews one media item: a still image and, when a video source is set, a play button that
 * starts an embedded player in the image's place. setupSource stores the sources, loads the image
 * and calls setupState, which sets visibility and click handlers for either the image-only case or
 * the video case; resetState runs that setup again. initPlayer plays a local file when one exists
 * and otherwise the URL, and it sets isPlayerInit. That flag lets releasePlayer free the player
 * only once, whether it is called by the close button, by exit or on detach. Download taps and
 * download progress are passed out through DownloadListener and notifyDownloadingProgress.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.util.ImageHeadLoader
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.CsSdkLayoutMediaBrowserBinding
import cn.ixnolia.services.system.helper.VideoHelper
import io.microshow.rxffmpeg.player.MeasureHelper
import java.io.File

class MediaBrowser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    private val binding: CsSdkLayoutMediaBrowserBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cs_sdk_layout_media_browser,
            this,
            true
        )

    private var downloadListener: DownloadListener? = null
    private var videoUrl: String = ""
    private var videoPath: String? = null
    /**
     * The cover URL if one is given, else the thumbnail; shown in photoView and passed to the
     * download listener.
     */
    private var imgUrl: String = ""
    /**
     * Guards releasePlayer so that release runs once for each initPlayer.
     */
    private var isPlayerInit: Boolean = false
    private var closeClickListener: CloseClickListener? = null

    fun interface CloseClickListener {
        fun click()
    }

    fun interface DownloadListener {
        fun load(videoUrl: String, imgUrl: String)
    }

    private fun initPlayer() {
        binding.playerView.switchPlayerCore(MineRxFFmpegPlayerView.PlayerCoreType.PCT_SYSTEM_MEDIA_PLAYER)
        binding.playerView.setController(
            MineRxFFmpegPlayerControllerImpl(context),
            MeasureHelper.FitModel.FM_FULL_SCREEN_WIDTH
        )
        binding.playerView.setTextureViewEnabledTouch(false)
        // With a blank videoPath, plays VideoHelper's cached path for videoUrl if that file
        // exists, else videoUrl. With a videoPath, plays that path if the file exists, else
        // videoUrl. For example, a blank videoPath and no cached file plays videoUrl directly.
        binding.playerView.play(
            if (videoPath.isNullOrBlank()) {
                val localPath = VideoHelper.getVideoPath(context, videoUrl)
                // exists() can throw, for example a SecurityException; any exception counts as a
                // missing file.
                if (File(localPath).run {
                        try {
                            exists()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }) localPath else videoUrl
            } else if (File(videoPath ?: "").run {
                    try {
                        exists()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }) videoPath ?: "" else videoUrl,
            false
        )
        isPlayerInit = true
    }

    private fun setupState() {
        // Image-only when both video sources are blank: tapping the image asks the listener to
        // close.
        if (videoUrl.isBlank() && videoPath.isNullOrBlank()) {
            binding.photoView.visibility = VISIBLE
            binding.playVideoButton.visibility = GONE
            binding.playerView.visibility = GONE
            binding.closeButton.visibility = GONE
            binding.photoView.setOnClickListener {
                closeClickListener?.click()
            }
        } else {
            binding.photoView.visibility = VISIBLE
            binding.playVideoButton.visibility = VISIBLE
            binding.playerView.visibility = GONE
            binding.closeButton.visibility = GONE
            binding.playVideoButton.setOnClickListener {
                initPlayer()
            }
            // The player is shown only once the video is prepared, so the image and play button
            // stay on screen while it loads; the visibility check makes repeat callbacks do
            // nothing.
            binding.playerView.setVideoPreparedListener {
                if (binding.playerView.visibility != VISIBLE) {
                    binding.photoView.visibility = GONE
                    binding.playVideoButton.visibility = GONE
                    binding.playerView.visibility = VISIBLE
                }
            }
            // Hides itself and frees the player before telling the listener.
            binding.closeButton.setOnClickListener {
                binding.closeButton.visibility = GONE
                releasePlayer()
                closeClickListener?.click()
            }
            // The close button appears 500 ms after each video-case setup.
            binding.root.postDelayed({
                binding.closeButton.visibility = VISIBLE
            }, 500)
        }

        // Bound in both cases; the listener gets videoUrl and imgUrl as stored, which may be
        // empty.
        binding.flDownloadBtn.setOnClickListener {
            downloadListener?.load(videoUrl, imgUrl)
        }
    }

    fun exit() {
        binding.closeButton.visibility = GONE
        releasePlayer()
    }


    /**
     * Only -1 and 100 hide the bar; any other value, even one outside 0..100, shows it, e.g. 42
     * shows 42.
     */
    fun notifyDownloadingProgress(progress: Int) {
        // -1 和 100 不显示进度条
        if (progress == -1 || progress == 100) {
            binding.progressBar.visibility = GONE
        } else {
            binding.progressBar.visibility = VISIBLE
            binding.progressBar.progress = progress
        }
    }

    /**
     * Frees the player when the view leaves the window, so a removed view does not keep it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //  释放播放器资源
        releasePlayer()
    }

    fun releasePlayer() {
        if (isPlayerInit) {
            binding.playerView.release()
            isPlayerInit = false
        }
    }

    fun resetState() {
        setupState()
    }

    fun setDownloadListener(downloadListener: DownloadListener) {
        this.downloadListener = downloadListener
    }

    fun setupCloseClickListener(closeClickListener: CloseClickListener) {
        this.closeClickListener = closeClickListener
    }

    fun setupSource(videoUrl: String, videoPath: String?, thumbnailImgUrl: String, coverUrl: String?) {
        // For example, a blank coverUrl falls back to thumbnailImgUrl.
        imgUrl =
            if (coverUrl.isNullOrBlank()) thumbnailImgUrl else coverUrl
        this.videoUrl = videoUrl
        this.videoPath = videoPath
        ImageHeadLoader.loadImage(binding.photoView, imgUrl)
        // setupState reads the fields just assigned, so it must come after them.
        setupState()
    }


}
