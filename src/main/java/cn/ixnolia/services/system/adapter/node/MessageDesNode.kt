/*
 * Binds a centred description row in the chat list and wires an evaluation bar that is shown only
 * for REBOOT_EVA items. The row's text comes from a string resource or the raw message and is
 * shown either as plain text or as HTML in a web view. Both imgGood and imgLoser first check
 * performClicked, then send the vote through HttpCenter and register the subscription with
 * addDisposable. On success they post an EvaluateMessage on the EventBus.
 */
package cn.ixnolia.services.system.adapter.node

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ui.setThrottledClickListener
import app.util.GsonUtils
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageTimeServicesSdkBinding
import cn.ixnolia.services.system.helper.EvaluateMessage
import cn.ixnolia.services.system.helper.MessageDesType
import cn.ixnolia.services.system.helper.RichTextHelper
import cn.ixnolia.services.system.http.HttpCenter
import app.event.EventBus
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

class MessageDesNode(
    var activity: AppCompatActivity,
    private val performClicked: () -> Boolean
) : ChatProvider(activity) {
    override val layoutId: Int get() = R.layout.item_node_message_time_services_sdk

    override val itemViewType: Int get() = ChatAdapter.MESSAGE_DES

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding =
            DataBindingUtil.bind<ItemNodeMessageTimeServicesSdkBinding>(helper.itemView)
                ?: return
        // Hidden before the type check because bound views are reused, and only the REBOOT_EVA
        // branch below shows it again. This way a recycled row never keeps a stale evaluation bar.
        binding.llEva.visibility = View.GONE
        if (item !is MessageDesBean) return

        // When des equals -1 the raw message text is used; any other value is treated as a string
        // resource id.
        val des = if (item.des == -1) {
            item.message
        } else {
            context.getString(item.des)
        }

        // Reset on each bind because the REBOOT_EVA branch switches the gravity to END, and that
        // setting would otherwise carry over to a reused view.
        binding.tvDes.gravity = Gravity.CENTER
        // Richness is judged from the raw message, not from the final text, and afterwards exactly
        // one of tvDes and webContent is visible.
        val isRich = RichTextHelper.isRich(item.message)
        binding.tvDes.visibility = if (isRich) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.webContent.visibility = if (isRich) {
            View.VISIBLE
        } else {
            View.GONE
        }

        var showDes = des

        if (item.desType == MessageDesType.REBOOT_EVA.type) {
            binding.llEva.visibility = View.VISIBLE
            binding.tvDes.gravity = Gravity.END
        } else if (item.desType == MessageDesType.TIME.type) {
            showDes = item.timeMessage
        } else if (item.desType == MessageDesType.PLACEHOLDER_DES.type) {
            // The message holds a JSON array of fill-in values. For example, des "Wait [] for []"
            // with message ["A","B"] becomes "Wait A for B". With any other list size the template
            // is shown unchanged.
            val disPlaceHolder = GsonUtils.fromJsonList(item.message, String::class.java)
            if (disPlaceHolder.size == 2) {
                showDes = des.replaceFirst("[]", disPlaceHolder[0]).replaceFirst("[]", disPlaceHolder[1])
            }
        }

        // Copy button only for plain-text messages that are not evaluation prompts
        if (item.desType != MessageDesType.REBOOT_EVA.type && !isRich) {
            setupCenterCopyTextButton(binding.root, binding.tvDes)
        }

        if (isRich) {
            // Colour 0 is fully transparent, so the row background shows behind the HTML.
            binding.webView.setBackgroundColor(0)
            binding.webView.loadDataWithBaseURL(
                null,
                RichTextHelper.getRichText(context, showDes),
                "text/html",
                "utf-8",
                null
            )
        } else {
            binding.tvDes.text = showDes
        }

        // Computed once, so both button handlers and the EvaluateMessage events they post use the
        // same id.
        val messageId = item.id / 111
        binding.imgGood.setThrottledClickListener({
           // The request is sent only when performClicked returns true. The adapter position is
           // read when the response arrives, not at bind time, and a failure posts nothing.
           if (performClicked()) {
               HttpCenter.messageEvaReboot(reboot = true, messageId = messageId,
                   object : HttpResultObserver<HttpResult> (){
                       override fun success(result: HttpResult) {
                           EventBus.instance.post(
                               EvaluateMessage(
                                   messageId = messageId,
                                   isGood = true,
                                   position = helper.adapterPosition
                               )
                           )
                       }

                       override fun failure(msg: String?) {
                       }

                       override fun onSubscribe(d: Disposable) {
                           addDisposable(d)
                       }
                   })
           }
        }, 1)

        binding.imgLoser.setThrottledClickListener({
            if (performClicked()) {
                HttpCenter.messageEvaReboot(reboot = false, messageId = messageId,
                    object : HttpResultObserver<HttpResult> () {
                        override fun success(result: HttpResult) {
                            EventBus.instance.post(
                                EvaluateMessage(
                                    messageId = messageId,
                                    isGood = false,
                                    position = helper.adapterPosition
                                )
                            )
                        }

                        override fun failure(msg: String?) {
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
            }
        }, 1)
    }

}
