/*
 * Binds a received photo message into a recycled chat row: it fills the sender name and avatar,
 * sizes and loads the picture, and marks the message read. Tapping the picture collects every
 * photo and video message from the adapter's data. That list, the tapped view and the item's place
 * in the list go to the OnPhotoClick callback given at construction. The bean's read flag is the
 * state that limits the read event to one post per message.
 */
package cn.ixnolia.services.system.adapter.node

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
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
import cn.ixnolia.services.system.databinding.ItemNodeMessagePhotoServerServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.ChatPhotoHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessagePhotoServerNode(var activity: AppCompatActivity, var onphotoClick: OnPhotoClick) :
    ChatProvider(activity) {
    override val layoutId: Int
        get() = R.layout.item_node_message_photo_server_services_sdk
    override val itemViewType: Int
        get() = ChatAdapter.MESSAGE_PHOTO_SERVER

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        // DataBindingUtil.bind returns null when the view was not inflated from a data-binding
        // layout; in that case, or when the item is another bean type, nothing is bound.
        val binding: ItemNodeMessagePhotoServerServicesSdkBinding? =
            DataBindingUtil.bind(helper.itemView)
        if (binding != null && item is MessagePhotoServerBean) {
            binding.tvName.text = item.name
            // An empty head URL shows the fixed tourist image. Any other URL is loaded with the
            // robot attribute drawable passed as the fallback.
            if (item.head.isEmpty()) {
                binding.imgHead.setImageResource(R.mipmap.cs_sdk_ic_tourist_head_default);
            } else {
                ImageHeadLoader.loadImage(
                    binding.imgHead,
                    item.head,
                    AttrHelper.getDrawable(activity, R.attr.cs_sdk_ic_robot)
                )
            }
            if (item.isShowAvatarAndUsername) {
                binding.tvName.visibility = View.VISIBLE
                binding.imgHead.visibility = View.VISIBLE
            } else {
                binding.tvName.visibility = View.GONE
                binding.imgHead.visibility = View.GONE
            }
            binding.imgPhoto.tag = item.photoFile
            // The size comes from ChatPhotoHelper.countSize on the bean's own width and height. It
            // is written into the existing layout params, so every rebind resets the size for the
            // current item.
            val (width, height) = ChatPhotoHelper.countSize(
                item.width,
                item.height
            )
            binding.imgPhoto.layoutParams.width = width
            binding.imgPhoto.layoutParams.height = height
            // With a null photoFile no load is started.
            item.photoFile?.let {
                ImageHeadLoader.loadImage(
                    binding.imgPhoto,
                    it
                )
            }
            binding.imgPhoto.setOnClickListener {
                // Position of the clicked item among the photo/video messages
                var position = 0
                val list = ArrayList<BaseMessageBean>()
                getAdapter()?.data?.let { nodes ->
                    var index = -1
                    // index counts only photo and video beans, and the equality check runs after
                    // the add, so position is the tapped item's index in list. Example: data
                    // [text, photo A, video B, photo C], tapping C gives list [A, B, C] and
                    // position 2. If no node equals item, position stays 0.
                    nodes.forEach {
                        if (it is MessagePhotoServerBean || it is CustomerVideoMessageBean) {
                            list.add(it)
                            index += 1
                        }
                        if (it == item) {
                            position = index
                        }
                    }
                }
                onphotoClick.onClick(list, binding.imgPhoto, position)
            }
            // The event is posted and then READ is stored on the bean, so later rebinds of the
            // same message skip the post.
            if (item.messageReadStatus != MessageReadStatus.READ) {
                //通知已读
                EventBus.instance.post(SendMessageReadEvent(item.id))
                item.messageReadStatus = MessageReadStatus.READ
            }
        }
    }

    /**
     * Being a fun interface lets callers pass a plain lambda as the click handler.
     */
    fun interface OnPhotoClick {
        fun onClick(list: ArrayList<BaseMessageBean>, view: View, position: Int)
    }
}
