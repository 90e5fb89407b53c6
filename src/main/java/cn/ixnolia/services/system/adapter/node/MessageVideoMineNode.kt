/*
 * Binds one outgoing video message row. It shows a failed-send icon that retries through
 * reSendMessageClicked, and a progress bar that replaces the play button while the message is
 * sending. It also shows a read or unread label, a thumbnail that prefers the local file, and the
 * duration as mm:ss. Tapping the thumbnail collects each MessagePhotoBean and MineVideoMessageBean
 * from the adapter's data and passes them, with the tapped index, to the photo click callback. A
 * long press opens a ChatWindow popup anchored to the thumbnail, and performClicked is handed both
 * to ChatProvider and to that ChatWindow. downloadVideo feeds floored percentages through
 * notifyDownloadingProgress and opens the browser once the file is saved.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingUtil
import app.download.FileDownloader
import app.util.DimenUtils
import app.util.ImageHeadLoader
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBinding
import cn.ixnolia.services.system.dialog.ChatWindow
import cn.ixnolia.services.system.helper.ChatPhotoHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Row provider for outgoing video messages; reSendMessageClicked receives the bean whose
 * failed-send icon was tapped.
 */
class MessageVideoMineNode(
    activity: AppCompatActivity,
    private val photoClick: MessagePhotoNode.OnPhotoClick,
    private val reSendMessageClicked: (bean: BaseMessageBean) -> Unit,
    private val performClicked: () -> Boolean,
) :
    ChatProvider(activity, performClicked) {

    override val layoutId: Int
        get() = R.layout.cs_sdk_layout_mine_video_message_node
    override val itemViewType: Int
        get() = ChatAdapter.MESSAGE_VIDEO_MINE

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {

        // DataBindingUtil.bind returns null when the row view was not inflated from a data binding
        // layout, and then nothing is bound.
        val binding = DataBindingUtil.bind<CsSdkLayoutMineVideoMessageNodeBinding>(helper.itemView)
        binding ?: return

        // When item is not a MineVideoMessageBean, the right side of && returns; past this line
        // item is smart-cast to that type.
        item !is MineVideoMessageBean && return

        // INVISIBLE rather than GONE keeps the icon's space reserved, so the row does not shift
        // when the status moves between failed and any other state.
        binding.sentFailedICon.visibility =
            if (item.messageSendStatus == MessageSendStatus.SENT_FAILED) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        // The listener is attached on every bind, so it always refers to the bean currently shown
        // in this row.
        binding.sentFailedICon.setOnClickListener {
            reSendMessageClicked.invoke(item)
        }

        // Here the progress bar only signals SENDING, with no percent set; any other status shows
        // the play button instead.
        if (item.messageSendStatus == MessageSendStatus.SENDING) {
            binding.progressBar.visibility = View.VISIBLE
            binding.playVideoButton.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.playVideoButton.visibility = View.VISIBLE
        }

        // NONE hides the label entirely. READ shows the read text, and every other status shows
        // the unread text, each with its own color.
        if (item.messageReadStatus != MessageReadStatus.NONE) {
            binding.readStatusView.visibility = View.VISIBLE
            if (item.messageReadStatus == MessageReadStatus.READ) {
                binding.readStatusView.text = context.getString(R.string.sdk_services_server_read)
                binding.readStatusView.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.readStatusView.text = context.getString(R.string.sdk_services_server_unread)
                binding.readStatusView.setTextColor(Color.parseColor("#4C9EEA"))
            }
        } else {
            binding.readStatusView.visibility = View.GONE
        }

        // countSize turns the video's width and height into a display Pair, and the existing
        // layout params are resized in place before the thumbnail loads.
        val size = ChatPhotoHelper.countSize(item.width, item.height)
        val layoutParams = binding.thumbnailImgView.layoutParams
        layoutParams.width = size.first
        layoutParams.height = size.second
        // Prefer the local thumbnail when one exists
        ImageHeadLoader.loadImage(
            binding.thumbnailImgView,
            if (item.localThumbnailImgPath.isNullOrBlank()) item.thumbnailImgUrl
                ?: "" else item.localThumbnailImgPath ?: ""
        )
        binding.thumbnailImgView.setOnClickListener {
            jumpToMediaBrowser(item, binding.thumbnailImgView)
        }

        // For example, a duration of 59 gives 00:59 and 600 gives 10:00.
        binding.durationView.text = formatLongToTimeStr(item.duration)

        // A long press builds a ChatWindow for this message and shows it with gravity END. Its x
        // offset is minus the window's own width, and its y offset is minus the view's height less
        // another 35dp.
        binding.thumbnailImgView.setOnLongClickListener {
            val chatWindow = ChatWindow(
                mContext = context,
                itemType = this.itemViewType,
                messge = item,
                performClicked = performClicked
            )
            chatWindow.show(
                view = it,
                xOff = -chatWindow.windowWidth,
                yOff = -it.height - DimenUtils.dpToPx(35f),
                gravity = Gravity.END
            )
            // Consumed, so lifting the finger does not also open the media browser.
            true
        }


    }

    /**
     * Example: adapter data [photo, text, video(clicked)] gives list [photo, video] and position
     * 1. If the bean is not found, or the adapter or its data is null, position stays 0.
     */
    private fun jumpToMediaBrowser(bean: MineVideoMessageBean, thumbnailImgView: ImageFilterView) {

        var position = 0
        val list = mutableListOf<BaseMessageBean>()
        getAdapter()?.data?.forEachIndexed { index, baseNode ->
            if (baseNode is MessagePhotoBean || baseNode is MineVideoMessageBean) {
                list.add(baseNode)
            }
            if (baseNode == bean) {
                // This is checked after the add, so lastIndex is the bean's own slot in the
                // filtered list.
                position = list.lastIndex
            }
        }
        photoClick.onClick(
            photoPathList = ArrayList(list),
            view = thumbnailImgView,
            position = position
        )

    }

    private fun downloadVideo(
        bean: MineVideoMessageBean,
        thumbnailImgView: ImageFilterView,
        savePath: String,
        progressBar: ProgressBar
    ) {

        // Starting at 0 makes the bar visible before the first progress callback arrives.
        bean.downloadingProgress = 0
        notifyDownloadingProgress(progressBar, bean)
        FileDownloader.download(
            context,
            bean.videoUrl ?: "",
            savePath,
            object : FileDownloader.DownloadListener {
                override fun downloadComplete(uri: Uri?, path: String?) {
                    // Stores the downloaded file's path on the bean, then opens the media browser
                    // with the updated bean.
                    bean.localVideoPath = path
                    jumpToMediaBrowser(bean, thumbnailImgView)
                }

                override fun failure() {

                }

                override fun progress(downloaded: Int, total: Int, status: Int) {
                    try {
                        // Percent is floored: downloaded 1536 of total 2048 gives 75. A total of 0
                        // yields NaN or Infinity, which BigDecimal rejects, so progress keeps its
                        // last value.
                        bean.downloadingProgress =
                            BigDecimal(downloaded.toDouble() / total * 100).setScale(0, RoundingMode.DOWN)
                                .toInt()
                        notifyDownloadingProgress(progressBar, bean)
                    } catch (e: Exception) {

                    }
                }

            }
        )
    }

    // Formats a duration in seconds as mm:ss
    private fun formatLongToTimeStr(seconds: Int): String {
        // Example: 3725 seconds gives minute 62 and second 5, so the result is 62:05; minutes are
        // not capped at 59.
        val minute = seconds / 60
        val second = seconds - minute * 60
        return (if (minute == 0) "00" else if (minute < 10) "0$minute" else minute.toString()) + ":" +
                (if (second == 0) "00" else if (second < 10) "0$second" else second.toString())
    }


    /**
     * Used by downloadVideo. -1 and 100 hide the bar, and any other value shows it at that
     * percent; for example, 75 shows it three-quarters full.
     */
    private fun notifyDownloadingProgress(bar: ProgressBar, bean: MineVideoMessageBean) {
        when (bean.downloadingProgress) {
            -1 -> {
                bar.visibility = View.GONE
            }
            100 -> {
                bar.visibility = View.GONE
            }
            else -> {
                bar.visibility = View.VISIBLE
                bar.progress = bean.downloadingProgress
            }
        }

    }

}
