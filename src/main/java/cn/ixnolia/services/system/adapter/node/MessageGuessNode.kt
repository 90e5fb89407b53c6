/*
 * Binds a row of suggested questions in the chat and rebuilds one ChatGuessView per question on
 * each bind. Tapping a question posts a SendMessage on the EventBus and also reports the tap
 * through HttpCenter; the response is ignored apart from registering its subscription with
 * addDisposable. Tapping llGuess posts a RefirshGuess carrying the item id, and tapping tvServer
 * posts a ServerMessage built from a string resource.
 */
package cn.ixnolia.services.system.adapter.node

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.event.EventBus
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageGuessServicesSdkBinding
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.RefirshGuess
import cn.ixnolia.services.system.helper.SendMessage
import cn.ixnolia.services.system.helper.ServerMessage
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.data.AllServerProblemData
import cn.ixnolia.services.system.widget.ChatGuessView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

class MessageGuessNode(
    var activity: AppCompatActivity
) : ChatProvider(activity) {

    override val layoutId: Int get() = R.layout.item_node_message_guess_services_sdk

    override val itemViewType: Int get() = ChatAdapter.MESSAGE_GUESS

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding = DataBindingUtil.bind<ItemNodeMessageGuessServicesSdkBinding>(helper.itemView)?: return
        if (item !is MessageGuessBean) return
        // Cleared first because the holder's view is reused; without this, each bind would append
        // another full set of question views.
        binding.llRoot.removeAllViews()
        item.question.forEach { question ->
            val chatGuessView = ChatGuessView(context, AllServerProblemData(
                id = item.id, problemContent = question, answerContent = "", languageType = "zh"))
            // Each listener captures its own question, so a tap sends exactly the text shown in
            // that view.
            chatGuessView.binding.llRoot.setOnClickListener {
                EventBus.instance.post(SendMessage(question, ChatMessageType.MESSAGE_GUESS))
                HttpCenter.guessAskClick(question, object : HttpResultObserver<HttpResult> (){
                    override fun success(result: HttpResult) {

                    }

                    override fun failure(msg: String?) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
            }
            binding.llRoot.addView(chatGuessView)
        }

        guessClick(binding.llGuess, item.id)

        binding.tvServer.setOnClickListener {
            EventBus.instance.post(ServerMessage(context.getString(R.string.sdk_services_server_manual_customer_service), 8))
        }
    }

    /**
     * Sets a fresh listener on every bind, so the posted id always belongs to the item currently
     * bound.
     */
    private fun guessClick(view: View, id: Long) {
        view.setOnClickListener {
            EventBus.instance.post(RefirshGuess(id))
        }
    }

}
