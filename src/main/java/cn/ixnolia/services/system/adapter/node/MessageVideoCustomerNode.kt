/*
 * Binds one incoming video message row in the chat list: the sender's name and avatar, a thumbnail
 * sized from the video's width and height, the duration as mm:ss and, for received messages, a
 * download progress bar. Tapping the thumbnail gathers each MessagePhotoServerBean and
 * CustomerVideoMessageBean from the adapter's data, in order, and hands that list with the tapped
 * item's index to the photo click callback. downloadVideo fetches the file through FileDownloader
 * and pushes percent updates into the bean's downloadingProgress and the bar via
 * notifyDownloadingProgress. When it completes, it stores the local path and opens the browser.
 * Binding an unread message posts a read event once per bean.
 */
package cn.ixnolia.services.system.adapter.node

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingUtil
import app.download.FileDownloader
import app.event.EventBus
import app.util.ImageHeadLoader
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.viewmodel.SendMessageReadEvent
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.CustomerVideoMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.databinding.CsSdkLayoutCustomerVideoMessageNodeBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.ChatPhotoHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Row provider for incoming video messages; the activity is also used to resolve a theme drawable
 * for the avatar loader.
 */
class MessageVideoCustomerNode(
    var activity: AppCompatActivity,
    private val photoClick: MessagePhotoServerNode.OnPhotoClick,
) :
    ChatProvider(activity) {

    override val layoutId: Int
        get() = R.layout.cs_sdk_layout_customer_video_message_node
    override val itemViewType: Int
        get() = ChatAdapter.MESSAGE_VIDEO_CUSTOMER

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {

        // DataBindingUtil.bind returns null when the row view was not inflated from a data binding
        // layout, and then nothing is bound.
        val binding = DataBindingUtil.bind<CsSdkLayoutCustomerVideoMessageNodeBinding>(helper.itemView)
        binding ?: return

        // When item is not a CustomerVideoMessageBean, the right side of && runs and returns; past
        // this line item is smart-cast to that type.
        item !is CustomerVideoMessageBean && return

        binding.nameView.text = item.name
        // An empty head URL shows the bundled default head; otherwise the loader also receives the
        // drawable resolved from the cs_sdk_ic_robot theme attribute.
        if (item.head.isEmpty()) {
            binding.avatarView.setImageResource(R.mipmap.cs_sdk_ic_tourist_head_default)
        } else {
            ImageHeadLoader.loadImage(
                binding.avatarView,
                item.head,
                AttrHelper.getDrawable(activity, R.attr.cs_sdk_ic_robot)
            )
        }

        // GONE removes the name and avatar from layout rather than leaving blank space.
        if (item.isShowAvatarAndUsername) {
            binding.nameView.visibility = View.VISIBLE
            binding.avatarView.visibility = View.VISIBLE
        } else {
            binding.nameView.visibility = View.GONE
            binding.avatarView.visibility = View.GONE
        }


        when (item.messageSendStatus) {
            MessageSendStatus.RECEIVED_SUCCEED -> {
                val downloadingProgress = item.downloadingProgress
                // -1 and 100 both mean no download in progress, the same rule as
                // notifyDownloadingProgress; for example, 40 shows the bar at 40.
                if (downloadingProgress == -1 || downloadingProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = downloadingProgress

                }

            }
            else -> {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.thumbnailImgView.apply {
            setTag(item.thumbnailImgUrl ?: "")
            // countSize turns the video's width and height into a display Pair, and the existing
            // layout params are resized in place before the image is loaded.
            val size = ChatPhotoHelper.countSize(item.width, item.height)
            val layoutParams = binding.thumbnailImgView.layoutParams
            layoutParams.width = size.first
            layoutParams.height = size.second
            ImageHeadLoader.loadImage(
                this,
                item.thumbnailImgUrl ?: "",

            )
            setOnClickListener {

                jumpToMediaBrowser(item, binding.thumbnailImgView)
            }
        }
        // For example, a duration of 125 gives 02:05.
        binding.durationView.text = formatLongToTimeStr(item.duration)
        // Displaying the message marks it as read and notifies the server
        if(item.messageReadStatus != MessageReadStatus.READ){
            EventBus.instance.post(SendMessageReadEvent(item.id))
            // Setting READ right after posting means later rebinds of the same bean post no
            // further event.
            item.messageReadStatus = MessageReadStatus.READ
        }


    }

    /**
     * Example: adapter data [text, photo, video(clicked), photo] gives list [photo, video, photo]
     * and position 1. If the bean is not found, or the adapter or its data is null, position stays
     * 0.
     */
    private fun jumpToMediaBrowser(bean: CustomerVideoMessageBean, thumbnailImgView: ImageFilterView) {
        var position = 0
        val list = mutableListOf<BaseMessageBean>()
        getAdapter()?.data?.forEachIndexed { index, baseNode ->
            if (baseNode is MessagePhotoServerBean || baseNode is CustomerVideoMessageBean) {
                list.add(baseNode)
            }
            if (baseNode == bean) {
                // This is checked after the add, so lastIndex is the bean's own slot in the
                // filtered list.
                position = list.lastIndex
            }

        }
        photoClick.onClick(
            list = ArrayList(list),
            view = thumbnailImgView,
            position = position
        )

    }

    private fun downloadVideo(
        bean: CustomerVideoMessageBean,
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
                        // yields NaN or Infinity, which BigDecimal rejects, so the catch leaves
                        // the previous progress in place.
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
     * percent.
     */
    private fun notifyDownloadingProgress(bar: ProgressBar, bean: CustomerVideoMessageBean) {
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
