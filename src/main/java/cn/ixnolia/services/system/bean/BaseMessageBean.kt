/*
 * Base of every chat row. Subclasses add fields for each kind, and all rows share these defaults,
 * including the READY send state and the NONE read state.
 */
package cn.ixnolia.services.system.bean

import android.text.SpannableString
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * One chat row. type is a ChatMessageType code; userType 1 user, 2 agent, 3 robot, 4 system (0
 * unknown); time is in seconds or milliseconds, as the server or the client set it.
 */
open class BaseMessageBean : BaseNode(), Serializable {
    var id: Long = 0
    var head: String = ""
    var name: String = ""
    var time: Long = 0
    var type: Int = 0
    var userType: Int = 0
    var messageKind: Int = -1
    var isEnable: Int = 1
    var message: String = ""
    /**
     * Transient, so Java serialization skips it: only message survives a round trip, and the
     * spannable text must be built again.
     */
    @Transient
    var spannableMessage: SpannableString = SpannableString("")
    var messageSendStatus: MessageSendStatus = MessageSendStatus.READY
    var messageReadStatus: MessageReadStatus = MessageReadStatus.NONE
    var customerName: String? = null
    var clientMessageId: String? = null
    var isGuessQuestion: Boolean? = null
    var isShowAvatarAndUsername: Boolean = true
    var readMessageIdList: List<Long>? = null

    /**
     * Null children make every row a leaf in the adapter's node tree.
     */
    override val childNode: MutableList<BaseNode>? = null
}
