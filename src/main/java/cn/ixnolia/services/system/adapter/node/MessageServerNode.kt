/*
 * Binds a chat row for a message from the service side. Text that RichTextHelper.isRich treats as
 * rich is rendered as HTML in a WebView. Other text is shown in a TextView with clickable spans
 * and a copy button. The row also sets the sender's name and avatar and hides both when
 * isShowAvatarAndUsername is false. The first time an unread bean is bound, a SendMessageReadEvent
 * is posted and the bean is marked READ.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.viewmodel.SendMessageReadEvent
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageServerServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.AutoSpanUtils
import cn.ixnolia.services.system.helper.LinkMovementClickMethod
import cn.ixnolia.services.system.helper.RichTextHelper
import app.event.EventBus
import app.util.ImageHeadLoader
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageServerNode(var activity: AppCompatActivity) : ChatProvider(activity) {

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        DataBindingUtil.bind<ItemNodeMessageServerServicesSdkBinding>(helper.itemView)
            ?.let { binding ->
                val itemData = item as? MessageServerBean ?: return@let
                // This single flag decides which view is shown, how the content is loaded and
                // whether the copy button is set up.
                val isRich = RichTextHelper.isRich(itemData.message)
                binding.apply {
                    tvMessage.visibility = if (isRich) View.GONE else View.VISIBLE
                    webContent.visibility = if (isRich) View.VISIBLE else View.GONE
                }
                if (isRich) {
                    // A transparent background lets the bubble behind the WebView show through.
                    binding.webView.setBackgroundColor(Color.TRANSPARENT)
                    // The HTML comes from RichTextHelper.getRichText and is loaded with no base
                    // URL and no history URL.
                    binding.webView.loadDataWithBaseURL(
                        null, RichTextHelper.getRichText(
                            context, itemData.message
                        ), "text/html", "utf-8", null
                    )
                } else {
                    binding.tvMessage.text =
                        AutoSpanUtils.getClickableSpan(
                            context,
                            itemData.spannableMessage
                        )
                    // The TextView needs a movement method so that the clickable spans react to
                    // taps.
                    binding.tvMessage.movementMethod = LinkMovementClickMethod()
                }

                binding.tvName.text = itemData.name
                // An empty head gives the default tourist image. Otherwise the image is loaded,
                // with the theme's cs_sdk_ic_robot drawable passed to the loader as well.
                if (itemData.head.isEmpty()) {
                    binding.imgHead.setImageResource(R.mipmap.cs_sdk_ic_tourist_head_default)
                } else {
                    ImageHeadLoader.loadImage(
                        binding.imgHead,
                        itemData.head,
                        AttrHelper.getDrawable(activity, R.attr.cs_sdk_ic_robot)
                    )
                }

                // The name and the avatar are always shown or hidden together.
                if (itemData.isShowAvatarAndUsername) {
                    binding.tvName.visibility = View.VISIBLE

                    binding.imgHead.visibility = View.VISIBLE
                } else {
                    binding.tvName.visibility = View.GONE

                    binding.imgHead.visibility = View.GONE
                }

                // Setting the status on the bean means the event is posted only once per bean,
                // even when the row is bound again after scrolling.
                if (itemData.messageReadStatus != MessageReadStatus.READ) {
                    EventBus.instance.post(SendMessageReadEvent(itemData.id))
                    itemData.messageReadStatus = MessageReadStatus.READ
                }

                // Rich messages get no copy button, since their text is in the WebView and not in
                // tvMessage.
                if (!isRich){
                    setupLeftCopyTextButton(binding.root, binding.tvMessage)
                }
            }
    }

    override val layoutId: Int get() {
        return R.layout.item_node_message_server_services_sdk
    }

    override val itemViewType: Int get() {
        return ChatAdapter.MESSAGE_SERVER
    }
}
