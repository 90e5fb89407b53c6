/*
 * Binds a robot reply into a chat row. The message text picks the display path: HTML in a WebView
 * or clickable text in a TextView. The bean's problemStatus picks the bubble background for both
 * views. The same isRich result also decides whether setupLeftCopyTextButton runs, which happens
 * only for plain text with status 0.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.util.ImageHeadLoader
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageRebootServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.AutoSpanUtils
import cn.ixnolia.services.system.helper.LinkMovementClickMethod
import cn.ixnolia.services.system.helper.RichTextHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageRebootNode(var activity: AppCompatActivity) : ChatProvider(activity) {
    override val layoutId: Int
        get() = R.layout.item_node_message_reboot_services_sdk

    override val itemViewType: Int
        get() = ChatAdapter.MESSAGE_REBOOT

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        // bind returns null for a view without data binding, and then nothing is bound.
        val binding: ItemNodeMessageRebootServicesSdkBinding? = DataBindingUtil.bind(
            helper.itemView
        )
        if (binding != null && item is MessageRebootBean) {
            // Exactly one of the two views is visible. The other goes GONE so a recycled row does
            // not keep the view used for the previous message.
            val isRich = RichTextHelper.isRich(item.message)
            binding.tvMessage.visibility = if (isRich) View.GONE else View.VISIBLE
            binding.webContent.visibility = if (isRich) View.VISIBLE else View.GONE
            if (isRich) {
                // Transparent, so the WebView does not paint its own colour over the background
                // set on webContent below.
                binding.webView.setBackgroundColor(Color.TRANSPARENT)
                binding.webView.loadDataWithBaseURL(
                    null,
                    RichTextHelper.getRichText(context, item.message),
                    "text/html",
                    "utf-8",
                    null
                )
            } else {
                binding.tvMessage.text =
                    AutoSpanUtils.getClickableSpan(context, item.spannableMessage)
                // Clickable spans react to touches only when the TextView has a movement method.
                binding.tvMessage.movementMethod = LinkMovementClickMethod()
            }
            binding.nameView.text = item.name
            // An empty head shows the robot attribute drawable. Any other head is loaded with that
            // drawable as the fallback.
            if (item.head.isEmpty()) {
                binding.imgHead.setImageResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_ic_robot));
            } else {
                ImageHeadLoader.loadImage(binding.imgHead, item.head,AttrHelper.getDrawable(activity,R.attr.cs_sdk_ic_robot))
            }
            if (item.isShowAvatarAndUsername) {
                binding.nameView.visibility = View.VISIBLE
                binding.imgHead.visibility = View.VISIBLE
                binding.tagView.visibility = View.VISIBLE
            } else {
                binding.nameView.visibility = View.GONE
                binding.imgHead.visibility = View.GONE
                binding.tagView.visibility = View.GONE
            }
            // Both views get the background even though only one is visible, so the bubble matches
            // whichever is shown. Status 1 and 2 choose the good and bad backgrounds. Any other
            // value, 0 included, falls to the default robot background.
            when (item.problemStatus) {
                1 -> {//已解决
                    binding.tvMessage.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_message_chat_good_bg))
                    binding.webContent.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_message_chat_good_bg))
                }
                2 -> {//未解决
                    binding.tvMessage.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_message_chat_bad_bg))
                    binding.webContent.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_message_chat_bad_bg))
                }
                //未反馈
                else -> {
                    binding.tvMessage.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_robot_message_chat_bg))
                    binding.webContent.setBackgroundResource(AttrHelper.getDrawable(activity,R.attr.cs_sdk_robot_message_chat_bg))
                }
            }
            // Both conditions must hold: status exactly 0 and plain text. A status of 3 gets the
            // default background from the else branch but no copy button, and rich HTML never gets
            // one.
            if (item.problemStatus == 0 && !isRich) {
                setupLeftCopyTextButton(binding.root, binding.tvMessage)
            }
        }
    }
}
