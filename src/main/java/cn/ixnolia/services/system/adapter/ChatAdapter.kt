/*
 * Drives the chat message list. The constructor registers one node provider per kind of chat row
 * and hands each the activity and the click callbacks it needs. getItemType maps each message's
 * ChatMessageType value to one of the companion's view-type keys. The node adapter then draws each
 * row with the provider whose item view type matches that key. A new kind of message therefore
 * needs a constant here, a branch in getItemType and a registered provider.
 */
package cn.ixnolia.services.system.adapter

import androidx.appcompat.app.AppCompatActivity

import base.NodeAdapter

import cn.ixnolia.services.system.adapter.node.MessageDesNode
import cn.ixnolia.services.system.adapter.node.MessageGuessNode
import cn.ixnolia.services.system.adapter.node.MessagePhotoNode
import cn.ixnolia.services.system.adapter.node.MessagePhotoServerNode
import cn.ixnolia.services.system.adapter.node.MessageRebootMultiNode
import cn.ixnolia.services.system.adapter.node.MessageRebootNode
import cn.ixnolia.services.system.adapter.node.MessageServerEnterLineNode
import cn.ixnolia.services.system.adapter.node.MessageServerEvaluateNode
import cn.ixnolia.services.system.adapter.node.MessageServerNode
import cn.ixnolia.services.system.adapter.node.MessageServerTypingNode
import cn.ixnolia.services.system.adapter.node.MessageVideoCustomerNode
import cn.ixnolia.services.system.adapter.node.MessageVideoMineNode
import cn.ixnolia.services.system.adapter.node.MessageVoiceNode
import cn.ixnolia.services.system.adapter.node.MyMessageNode
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.helper.ChatMessageType

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * onphotoClick is shared by MessagePhotoNode and MessageVideoMineNode, and onphotoClick2 by
 * MessagePhotoServerNode and MessageVideoCustomerNode. reSendMessageClicked goes to MyMessageNode,
 * MessagePhotoNode, MessageVoiceNode and MessageVideoMineNode, and performClicked goes to those
 * four plus MessageDesNode and MessageServerEvaluateNode.
 */
class ChatAdapter(
    mActivity: AppCompatActivity,
    onphotoClick: MessagePhotoNode.OnPhotoClick,
    onphotoClick2: MessagePhotoServerNode.OnPhotoClick,
    reSendMessageClicked: (BaseMessageBean) -> Unit,
    performClicked: () -> Boolean
) : NodeAdapter(null) {

    /**
     * These are view-type keys used inside this adapter, not ChatMessageType values; getItemType
     * translates one into the other. The keys jump from 9 to 16, and each must stay distinct so
     * that every row resolves to one provider.
     */
    companion object {
        const val MESSAGE_REBOOT = 1
        const val MY_MESSAGE = 0 //我自己
        const val MESSAGE_REBOOT_MUTLI = 2  //智能机器人 多回复
        const val MESSAGE_DES = 3
        const val MESSAGE_PHOTO = 4
        const val MESSAGE_VOICE = 5
        const val MESSAGE_GUESS = 6
        const val MESSAGE_SERVER = 7
        const val MESSAGE_SERVER_EVA = 8
        const val MESSAGE_PHOTO_SERVER = 9


        const val MESSAGE_SERVER_TYPING = 20
        const val MESSAGE_VIDEO_MINE = 16
        const val MESSAGE_VIDEO_CUSTOMER = 17

        const val MESSAGE_ENTER_LINE = 18
        const val MESSAGE_SERVER_ENTER_LINE = 19
    }

    /**
     * Which provider draws a row depends on the view type getItemType returns, not on the order
     * here. A provider added later with the same item view type replaces the earlier one.
     */
    init {
        addNodeProvider(MyMessageNode(mActivity, reSendMessageClicked, performClicked))

        addNodeProvider(MessageRebootNode(mActivity))
        addNodeProvider(MessageRebootMultiNode(mActivity))
        addNodeProvider(MessageServerNode(mActivity))
        addNodeProvider(MessageDesNode(mActivity, performClicked))
        addNodeProvider(
            MessagePhotoNode(
                mActivity,
                onphotoClick,
                reSendMessageClicked,
                performClicked
            )
        )
        addNodeProvider(MessagePhotoServerNode(mActivity, onphotoClick2))
        addNodeProvider(MessageVoiceNode(mActivity, reSendMessageClicked, performClicked))
        addNodeProvider(MessageGuessNode(mActivity))
        addNodeProvider(MessageServerEvaluateNode(mActivity, performClicked))
        addNodeProvider(
            MessageVideoMineNode(
                mActivity,
                onphotoClick,
                reSendMessageClicked,
                performClicked
            )
        )
        addNodeProvider(MessageVideoCustomerNode(mActivity, onphotoClick2))

        addNodeProvider(MessageServerEnterLineNode(mActivity))
        addNodeProvider(MessageServerTypingNode(mActivity))
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        val bean = data[position]
        // A node that is not a BaseMessageBean gets MESSAGE_REBOOT, 1, with no further checks.
        var type = MESSAGE_REBOOT
        if (bean !is BaseMessageBean) {
            return type
        }
        val messageType = bean.type
        // Branches are tested top to bottom and the first equal type wins. For example, a bean
        // whose type equals ChatMessageType.MESSAGE_PHOTO.type gets MESSAGE_PHOTO, 4. A type that
        // matches no branch also falls back to MESSAGE_REBOOT, 1.
        type = when {
            messageType == ChatMessageType.MESSAGE_ANSWER_REBOOT.type -> {
                MESSAGE_REBOOT
            }
            messageType == ChatMessageType.MESSAGE_TEXT.type -> {
                MY_MESSAGE //我自己
            }
            messageType == ChatMessageType.MESSAGE_PHOTO.type -> {
                MESSAGE_PHOTO
            }
            messageType == ChatMessageType.MESSAGE_PHOTO_SERVER.type -> {
                MESSAGE_PHOTO_SERVER
            }
            messageType == ChatMessageType.MESSAGE_DES.type -> {
                MESSAGE_DES
            }
            messageType == ChatMessageType.MESSAGE_VOICE.type -> {
                MESSAGE_VOICE
            }
            messageType == ChatMessageType.MESSAGE_GUESS.type -> {
                MESSAGE_GUESS
            }
            messageType == ChatMessageType.MESSAGE_SERVER.type -> {
                MESSAGE_SERVER
            }
            messageType == ChatMessageType.MESSAGE_SERVER_EVA.type -> {
                MESSAGE_SERVER_EVA
            }
            messageType == ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type -> {
                MESSAGE_REBOOT_MUTLI
            }
            messageType == ChatMessageType.VIDEO_MINE.type -> {
                MESSAGE_VIDEO_MINE
            }
            messageType == ChatMessageType.VIDEO_CUSTOMER_SERVICE.type -> {
                MESSAGE_VIDEO_CUSTOMER
            }
            messageType == ChatMessageType.MESSAGE_ENTER_LINE.type -> {
                MESSAGE_ENTER_LINE
            }
            messageType == ChatMessageType.MESSAGE_SERVER_ENTER_LINE.type -> {
                MESSAGE_SERVER_ENTER_LINE
            }
            messageType == ChatMessageType.MESSAGE_SERVER_TYPING.type -> {
                MESSAGE_SERVER_TYPING
            }
            else -> MESSAGE_REBOOT
        }

        return type
    }


}
