/*
 * Binds a robot message that offers clickable choices into a chat row. When the bean has message
 * text, the text is shown either as HTML in a WebView or as clickable text in a TextView. In that
 * case at most one extra row is added, offering the switch to manual customer service. With no
 * text, a fixed prompt is shown and one ChatRebootMultiView row is added for each entry in
 * question. All rows go into llQuestion, which is cleared and rebuilt on every bind.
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
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageRebootMultiServicesSdkBinding
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.AutoSpanUtils
import cn.ixnolia.services.system.helper.LinkMovementClickMethod
import cn.ixnolia.services.system.helper.RichTextHelper
import cn.ixnolia.services.system.http.data.AllServerProblemData
import cn.ixnolia.services.system.widget.ChatRebootMultiView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageRebootMultiNode(var activity: AppCompatActivity) : ChatProvider(activity) {
    override val layoutId: Int
        get() = R.layout.item_node_message_reboot_multi_services_sdk

    override val itemViewType: Int
        get() = ChatAdapter.MESSAGE_REBOOT_MUTLI

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding: ItemNodeMessageRebootMultiServicesSdkBinding? = DataBindingUtil.bind(
            helper.itemView
        )
        if (binding != null && item is MessageGuessBean) {
            // Rows are added on each bind, so clearing first keeps a recycled row from piling up
            // the choices of an earlier message.
            binding.llQuestion.removeAllViews()
            binding.nameView.text = item.name
            if (item.head.isEmpty()) {
                // An empty head uses the robot attribute drawable directly. A non-empty head is
                // loaded with the same drawable as its fallback.
                binding.imgHead.setImageResource(AttrHelper.getDrawable(activity, R.attr.cs_sdk_ic_robot))
            } else {
                ImageHeadLoader.loadImage(
                    binding.imgHead,
                    item.head,
                    AttrHelper.getDrawable(activity, R.attr.cs_sdk_ic_robot)
                )
            }
            // tagView is shown and hidden together with the name and avatar.
            if (item.isShowAvatarAndUsername) {
                binding.nameView.visibility = View.VISIBLE
                binding.imgHead.visibility = View.VISIBLE
                binding.tagView.visibility = View.VISIBLE
            } else {
                binding.nameView.visibility = View.GONE
                binding.imgHead.visibility = View.GONE
                binding.tagView.visibility = View.GONE
            }
            if (item.message.isNotEmpty()) {
                // isRich picks exactly one of the two views. The other is set GONE so a recycled
                // row never shows both.
                val isRich = RichTextHelper.isRich(item.message)
                binding.tvMessage.visibility = if (isRich) View.GONE else View.VISIBLE
                binding.webContent.visibility = if (isRich) View.VISIBLE else View.GONE
                if (isRich) {
                    // A transparent background keeps the WebView from painting its own colour over
                    // whatever lies behind it.
                    binding.webView.setBackgroundColor(Color.TRANSPARENT)
                    // The HTML from RichTextHelper.getRichText is loaded as UTF-8, with no base
                    // URL and no history URL.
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
                    // A TextView passes touches to clickable spans only through a movement method,
                    // so this is set together with the span text.
                    binding.tvMessage.movementMethod = LinkMovementClickMethod()
                }
                if (item.showManualCustomerButton) {
                    // The manual-service row reuses ChatRebootMultiView with the bean's id, a
                    // localized string as problemContent, an empty answer and "zh". It is the only
                    // row added here, so its divider is hidden.
                    val spannableView =
                        ChatRebootMultiView(
                            context,
                            AllServerProblemData(
                                id = item.id,
                                problemContent = context.getString(R.string.sdk_services_server_switch_to_manual_customer_service),
                                answerContent = "",
                                languageType = "zh"
                            ),
                            false
                        )
                    spannableView.binding.viewLine.visibility = View.GONE
                    binding.llQuestion.addView(spannableView)
                }
            } else {
                binding.tvMessage.visibility = View.VISIBLE
                binding.webContent.visibility = View.GONE
                // The prompt stands in for message text when the bean carries only a list of
                // questions.
                binding.tvMessage.text = context.getString(R.string.sdk_services_server_select_problem)
                item.question.forEachIndexed { i, it ->
                    val spannableView =
                        ChatRebootMultiView(
                            context,
                            AllServerProblemData(
                                id = item.id,
                                problemContent = it,
                                answerContent = "",
                                languageType = "zh"
                            ), true
                        )
                    // The divider is hidden only on the last row. Example: three questions add
                    // rows at i = 0, 1, 2, and only row 2 loses its line. An empty question list
                    // leaves just the prompt.
                    if (i == item.question.size - 1) {
                        spannableView.binding.viewLine.visibility = View.GONE
                    }
                    binding.llQuestion.addView(spannableView)
                }
            }
        }
    }
}
