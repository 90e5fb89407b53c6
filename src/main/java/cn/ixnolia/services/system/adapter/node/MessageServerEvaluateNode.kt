/*
 * Binds a chat row for rating a service conversation. When the bean's commentStatus is non-zero,
 * the row shows the chosen rating's icon and text. Otherwise it shows a rating button. The button
 * opens ServreEvaDialog only if performClicked returns true. Picking a rating sends
 * HttpCenter.messageComment, and its subscription is registered through addDisposable. On success
 * the row is not changed here. Instead a ServerMessageEva event carrying the message id and rating
 * type is posted on EventBus for other code to handle.
 */
package cn.ixnolia.services.system.adapter.node

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageEvaluateBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageEvaluateServicesSdkBinding
import cn.ixnolia.services.system.dialog.ServreEvaDialog
import cn.ixnolia.services.system.helper.ServerEvaType
import cn.ixnolia.services.system.helper.ServerMessageEva
import cn.ixnolia.services.system.http.HttpCenter
import app.event.EventBus
import ui.setThrottledClickListener
import network.HttpResultObserver
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.disposables.Disposable

class MessageServerEvaluateNode(
    var activity: AppCompatActivity,
    private val performClicked: () -> Boolean
) : ChatProvider(activity) {

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        DataBindingUtil.bind<ItemNodeMessageEvaluateServicesSdkBinding>(helper.itemView)?.let { binding ->
            val itemData = item as? MessageEvaluateBean ?: return@let
            // Any non-zero commentStatus counts as already rated: the result layout llEva is shown
            // and the button tvEva is hidden.
            if (itemData.commentStatus != 0) {
                binding.apply {
                    tvEva.visibility = View.GONE
                    llEva.visibility = View.VISIBLE
                    // Any status other than BAD, Normal or GOOD gets a resource id of -1 and an
                    // empty message from getEva.
                    val (imgRes, message) = getEva(itemData.commentStatus)
                    imgEva.setImageResource(imgRes)
                    tvEvaStatus.text = message
                    tvTop.text = context.getString(R.string.sdk_services_server_eva)
                }
                // Because let is inline, this return leaves charConvert, so the unrated branch
                // below never runs for a rated item.
                return
            }
            binding.tvTop.text = context.getString(R.string.sdk_services_server_eva)
            binding.apply {
                tvEva.visibility = View.VISIBLE
                llEva.visibility = View.GONE
                tvEva.setThrottledClickListener({
                    // performClicked is asked on each click, and the dialog is built only when it
                    // returns true.
                    if (performClicked()) {
                        ServreEvaDialog(
                                context,
                                itemData.name,
                                itemData.head
                        ).apply {
                            // The dialog reports the chosen rating type and a flag. Both are sent
                            // together with this message's id.
                            setOnSelectEva { evaType, isOk ->
                                HttpCenter.messageComment(
                                    evaType.type,
                                    isOk,
                                    itemData.id,
                                    object : HttpResultObserver<HttpResult>() {
                                        // A failed request is ignored: nothing is shown, and the
                                        // row stays unrated.
                                        override fun failure(message: String?) {}

                                        override fun onSubscribe(d: Disposable) {
                                            // The subscription is handed to the provider so it can
                                            // be disposed together with the provider's other
                                            // requests.
                                            this@MessageServerEvaluateNode.addDisposable(d)
                                        }

                                        // itemData is not updated here, so the row still shows the
                                        // button until the bean's commentStatus changes and the
                                        // row is bound again.
                                        override fun success(data: HttpResult) {
                                            EventBus.instance.post(
                                                ServerMessageEva(
                                                    itemData.id,
                                                    evaType.type
                                                )
                                            )
                                        }

                                    })
                            }
                            show()
                        }
                    }
                }, 1)
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.item_node_message_evaluate_services_sdk
    }

    override val itemViewType: Int get() {
        return ChatAdapter.MESSAGE_SERVER_EVA
    }

    /**
     * Maps a rating type to an icon resource and a localized label. For example,
     * ServerEvaType.GOOD.type gives the selected good icon and the sdk_services_eva_good string.
     */
    private fun getEva(
        status: Int,
    ): Pair<Int, String> {
        return when (status) {
            ServerEvaType.BAD.type -> Pair(
                R.mipmap.sdk_services_ic_no_good_eva_select,
                context.getString(R.string.sdk_services_eva_bad)
            )
            ServerEvaType.Normal.type -> Pair(
                R.mipmap.sdk_services_ic_normal_eva_select,
                context.getString(R.string.sdk_services_eva_normal)
            )
            ServerEvaType.GOOD.type -> Pair(
                R.mipmap.sdk_services_ic_good_eva_select,
                context.getString(R.string.sdk_services_eva_good)
            )
            else -> Pair(-1, "")
        }
    }
}
