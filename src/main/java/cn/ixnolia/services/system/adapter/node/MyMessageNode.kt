/*
 * Renders the user's own text message row, showing the text with clickable spans, send-progress
 * and failure indicators, and a read or unread label. charConvert acts only when the item is a
 * MyMessageBean and the view binds. A tap on the failure icon hands the item to
 * reSendMessageClicked, and the text view is passed to AutoCopyUtils.moreOption with
 * performClicked.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.databinding.ItemNodeMyMessageServicesSdkBinding
import cn.ixnolia.services.system.helper.AutoCopyUtils
import cn.ixnolia.services.system.helper.AutoSpanUtils
import cn.ixnolia.services.system.helper.LinkMovementClickMethod
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyMessageNode(
    activity: AppCompatActivity,
    private val reSendMessageClicked: (BaseMessageBean) -> Unit,
    private val performClicked: () -> Boolean
) : ChatProvider(activity, performClicked) {

    override val itemViewType: Int get() {
        return ChatAdapter.MY_MESSAGE
    }

    override val layoutId: Int get() {
        return R.layout.item_node_my_message_services_sdk
    }


    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding: ItemNodeMyMessageServicesSdkBinding? = DataBindingUtil.bind(helper.itemView)
        if (item is MyMessageBean && binding != null) {
            //解析消息文本
            binding.tvMessage.text =  AutoSpanUtils.getClickableSpan(
                context,
                item.spannableMessage,
                true
            )
            // A TextView needs a movement method for its clickable spans to receive taps, and this
            // row uses LinkMovementClickMethod.
            binding.tvMessage.movementMethod = LinkMovementClickMethod()
            //消息发送失败
            binding.sentFailedICon.visibility =
                if (item.messageSendStatus == MessageSendStatus.SENT_FAILED) View.VISIBLE else View.INVISIBLE
            binding.sentFailedICon.setOnClickListener {
                reSendMessageClicked(item)
            }

            //发送中
            if (item.messageSendStatus == MessageSendStatus.SENDING) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
            //已读未读
            if (item.messageReadStatus != MessageReadStatus.NONE) {
                binding.readStatusView.visibility = View.VISIBLE
                if (item.messageReadStatus == MessageReadStatus.READ) {
                    binding.readStatusView.text = context.getString(R.string.sdk_services_server_read)
                    binding.readStatusView.setTextColor(Color.parseColor("#999999"))

                } else {
                    binding.readStatusView.text =
                        context.getString(R.string.sdk_services_server_unread)
                    binding.readStatusView.setTextColor(Color.parseColor("#4C9EEA"))

                }
            } else {
                binding.readStatusView.visibility = View.GONE
            }
            val content = binding.tvMessage
            // Gives AutoCopyUtils the text view along with this row's view type, the item and
            // performClicked.
            AutoCopyUtils.moreOption(context, content, itemViewType, item,performClicked)
        }
    }
}
