/*
 * Shows one tappable suggested question, and a tap posts an event on EventBus instead of calling a
 * listener directly. Content equal to the switch-to-manual string is posted as a ServerMessage.
 * Any other content is posted as a SendMessage whose type depends on isGuessQuestion. The optional
 * onClick callback runs after the post.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewChatRebootMultiServicesSdkBinding
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.SendMessage
import cn.ixnolia.services.system.helper.ServerMessage
import cn.ixnolia.services.system.http.data.AllServerProblemData

import app.event.EventBus

class ChatRebootMultiView(
    mContext: Context,
    var data: AllServerProblemData,
    private var isGuessQuestion: Boolean
) : LinearLayout(mContext) {
    val binding: ViewChatRebootMultiServicesSdkBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_chat_reboot_multi_services_sdk,
        this,
        true
    )

    init {
        binding.tvMessage.text = data.problemContent
        binding.llRoot.setOnClickListener {
            // Matches by exact text against the string resource for the current configuration, so
            // content that differs in any character is sent as an ordinary message instead.
            if (data.problemContent == context.getString(R.string.sdk_services_server_switch_to_manual_customer_service)) {
                EventBus.instance
                    .post(ServerMessage(context.getString(R.string.sdk_services_server_manual_customer_service), 8))
            } else {
                EventBus.instance
                    .post(SendMessage(data.problemContent, if (isGuessQuestion) ChatMessageType.MESSAGE_GUESS else ChatMessageType.MESSAGE_TEXT))
            }

            // If no callback has been assigned, the tap only posts the event.
            onClick?.onClick()
        }
    }

    var onClick: OnClick? = null

    interface OnClick {
        fun onClick()
    }
}
