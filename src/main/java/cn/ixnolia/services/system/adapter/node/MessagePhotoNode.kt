/*
 * Binds a photo message row, covering its send state, read receipt, image size and image source. A
 * tap gathers every photo and video message currently in the adapter, in order, and passes the
 * list and the tapped entry's index to OnPhotoClick. A long press opens a ChatWindow menu for this
 * item. Tapping the failed-send icon passes the item back through reSendMessageClicked.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.util.ImageHeadLoader
import app.util.DimenUtils
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.databinding.ItemNodeMessagePhotoServicesSdkBinding
import cn.ixnolia.services.system.dialog.ChatWindow
import cn.ixnolia.services.system.helper.ChatPhotoHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessagePhotoNode(
    var activity: AppCompatActivity,
    var onphotoClick: OnPhotoClick,
    private val reSendMessageClicked: (BaseMessageBean) -> Unit,
    private val performClicked: () -> Boolean
) : ChatProvider(activity, performClicked) {

    override val layoutId: Int get() = R.layout.item_node_message_photo_services_sdk

    override val itemViewType: Int get() = ChatAdapter.MESSAGE_PHOTO

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding = DataBindingUtil.bind<ItemNodeMessagePhotoServicesSdkBinding>(helper.itemView)?: return

        if (item !is MessagePhotoBean) return

        // INVISIBLE rather than GONE keeps the icon's space reserved, so the layout does not shift
        // when the send status changes.
        binding.sentFailedICon.visibility =
            if (item.messageSendStatus == MessageSendStatus.SENT_FAILED) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        binding.sentFailedICon.setOnClickListener {
            reSendMessageClicked(item)
        }

        if (item.messageSendStatus == MessageSendStatus.SENDING) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }

        // A status of NONE hides the label. READ shows grey read text, and any other status shows
        // blue unread text.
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

        // The image view takes the pair's first value as its width and its second as its height
        // before the image is loaded.
        val sizePair = ChatPhotoHelper.countSize(item.width, item.height)
        val layoutParams = binding.imgPhoto.layoutParams
        layoutParams.width = sizePair.first
        layoutParams.height = sizePair.second

        // A non-blank local path is preferred over photoFile. The empty string is loaded only when
        // the local path is null or blank and photoFile is null.
        var photoFile: String = item.localFilePath.let { localFilePath ->
            if (localFilePath.isNullOrBlank()) {
                item.photoFile
            } else {
                item.localFilePath
            }
        } ?: ""

        ImageHeadLoader.loadImage(binding.imgPhoto, photoFile)

        binding.imgPhoto.setOnClickListener {
            val photoPathList = ArrayList<BaseMessageBean>()
            // i counts the entries added so far, which makes clickedPosition the item's index in
            // photoPathList. For example, with data [text, photo A, video B, photo C], tapping C
            // gives [A, B, C] and position 2. With no adapter the list is empty and the position
            // stays 0.
            var i = -1
            var clickedPosition = 0
            getAdapter()?.data?.forEach { baseNode ->
                if (baseNode is MessagePhotoBean) {
                    photoPathList.add(baseNode)
                    i++
                } else if (baseNode is MineVideoMessageBean) {
                    photoPathList.add(baseNode)
                    i++
                }

                if (baseNode == item) {
                    clickedPosition = i
                }
            }
            onphotoClick.onClick(photoPathList, binding.imgPhoto, clickedPosition)
        }

        binding.imgPhoto.setOnLongClickListener { v ->
            val popupWindow = ChatWindow(context, itemViewType, item, performClicked)
            // The menu is offset left by the window's own width and above the image by its height
            // plus 35dp, with END gravity.
            popupWindow.show(v, -popupWindow.windowWidth, -v.height - DimenUtils.dpToPx(35f), Gravity.END)
            // Consumed, so lifting the finger does not also open the gallery.
            true
        }
    }

    /**
     * Declared as a fun interface so callers can supply the gallery callback as a lambda.
     */
    fun interface OnPhotoClick {
        fun onClick(photoPathList: ArrayList<BaseMessageBean>, view: View, position: Int)
    }

}
