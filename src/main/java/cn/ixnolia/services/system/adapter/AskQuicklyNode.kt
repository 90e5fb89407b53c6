/*
 * Binds one quick-ask row and turns a tap into a chat action. convert binds the row view, shows
 * the item name and sets a click listener that branches on the item's type. Type 1 posts a
 * DedicatedLineMessage with the line id, the name and the transfer command on the event bus. Type
 * 2 posts the name as a guess message and reports the click through HttpCenter. Any other type
 * does nothing on tap. The provider is registered under ChatAskAdapter.ITEM_DEDICATED_LINE, the
 * only view type that adapter returns.
 */
package cn.ixnolia.services.system.adapter

import androidx.databinding.DataBindingUtil

import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ItemChatAskQuicklyItemLayoutBinding
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.DedicatedLineMessage
import cn.ixnolia.services.system.helper.SendMessage
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.netty.Command

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.event.EventBus

import io.reactivex.disposables.Disposable

import network.HttpResultObserver

class AskQuicklyNode : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_chat_ask_quickly_item_layout
    override val itemViewType: Int
        get() = ChatAskAdapter.ITEM_DEDICATED_LINE

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val binding = DataBindingUtil.bind<ItemChatAskQuicklyItemLayoutBinding>(helper.itemView)
        if (binding == null) return
        if (item is AskQuicklyBean) {
            // A null name is shown and sent as an empty string, while the DedicatedLineMessage
            // below still receives the raw item.name, which may be null.
            val name = item.name ?: ""
            binding.tvBottom.text = name
            binding.root.setOnClickListener {
                when (item.type) {
                    1 -> {
                        EventBus.instance.post(
                            DedicatedLineMessage(
                                item.dedicatedLineId,
                                item.name,
                                Command.TRANSFER_TO_DEDICATED_LINE
                            )
                        )
                    }
                    2 -> {
                        EventBus.instance
                            .post(SendMessage(name, ChatMessageType.MESSAGE_GUESS))
                        // Every callback of this observer is empty, so neither a result nor a
                        // failure of the report changes the row.
                        HttpCenter.guessAskClick(name, object : HttpResultObserver<HttpResult>() {
                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun success(result: HttpResult) {

                            }

                            override fun failure(message: String?) {

                            }
                        })
                    }
                }
            }
        }
    }
}
