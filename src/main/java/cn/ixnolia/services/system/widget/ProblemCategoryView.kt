/*
 * A row that shows one problem's text; tapping it posts that text through EventBus as a
 * MESSAGE_GUESS SendMessage and then calls the optional onClick. The label and imgNext visibility
 * are set once in init. The click handler reads data when tapped, so reassigning data later
 * changes the posted text but not the label.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.event.EventBus
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewChatGuessServicesSdkBinding
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.SendMessage
import cn.ixnolia.services.system.http.data.AllServerProblemData

class ProblemCategoryView(
    mContext: Context,
    var data: AllServerProblemData,
    var nextPhoto: Boolean
) : LinearLayout(mContext) {

    val binding: ViewChatGuessServicesSdkBinding
    var onClick: OnClick? = null

    fun interface OnClick {
        fun onClick()
    }

    init {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_chat_guess_services_sdk,
                this,
                true
            )
        binding.tvMessage.text = data.problemContent
        binding.llRoot.setOnClickListener { view: View? ->
            EventBus.instance
                .post(
                    SendMessage(
                        this.data.problemContent,
                        ChatMessageType.MESSAGE_GUESS
                    )
                )
            // Runs after the post, so the message is posted before the callback fires.
            onClick?.onClick()
        }
        binding.imgNext.visibility = if (nextPhoto) VISIBLE else GONE
    }
}
