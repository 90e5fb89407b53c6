/*
 * Decodes an incoming protobuf frame and branches on its message type, dropping any frame whose
 * sender uid is "111". Read receipts, session end, kick-offline and unhandled types are dealt with
 * in place and return early. Only text messages fall through to conversion, timeout rescheduling
 * and a launched coroutine that stores the message and shows it.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.proto.IMMsg
import com.zenralix.imsdk.utils.Converts
import kotlinx.coroutines.launch

/**
 * 处理收到外部消息
 */
suspend fun ChatScreenViewModel.handleOnMessageReceived(value: ByteArray) {
    val receivedMsg = IMMsg.MsgEntityToFrontEnd.parseFrom(value)
    Log.d("LbeIM_Websocket", "handleOnMessageReceived protobuf bytes --->>>  ${receivedMsg}")
    fileLogger.log("LbeIM_Websocket", "handleOnMessageReceived protobuf bytes --->>>  ${receivedMsg}")
    val receivedSenderUid = receivedMsg.msgBody.senderUid
    if (receivedSenderUid == "111") {
        return;
    }
    // 处理消息接收逻辑
    when (receivedMsg.msgType) {
        IMMsg.MsgType.TextMsgType -> {

            remoteLastMsgType = Converts.protoTypeConvert(receivedMsg)
            val receivedSeq = receivedMsg.msgBody.msgSeq
            println("接收转人工系统消息 --->> remoteLastMsgType: $remoteLastMsgType ,receivedSeq: $receivedSeq, seq: $seq")
            val validReceivedMsgTypes = listOf(1, 2, 3, 8, 9, 10, 12)
            // Only these message types advance the local seq; all others are still stored below
            if (remoteLastMsgType in validReceivedMsgTypes) {
                // A gap of more than two between the incoming seq and the local seq triggers a
                // history fetch for the first session. For example, with a local seq of 5, an
                // incoming 8 (gap 3) syncs and an incoming 7 does not.
                if (receivedSeq - seq > 2) {
                    fetchHistoryAndSync(sessionList[0])
                }
                seq = receivedSeq
                recivCount.value++
            }

        }

        IMMsg.MsgType.HasReadReceiptMsgType -> {

            val sessionId = receivedMsg.hasReadReceiptMsg.sessionID
            val markReadList = receivedMsg.hasReadReceiptMsg.hasReadSeqsList
            Log.d(
                "LbeIM_Websocket",
                "收到客服标记已读消息 --->> sessionId: ${sessionId}, markReadList: $markReadList}"
            )
            // mark each listed seq as read by customer service in the local database
            for (readSeq in markReadList) {
                IMLocalRepository.findMsgAndMarkCsRead(sessionId, readSeq.toInt())
            }
            // After the database rows are updated, the same seq list is passed on so the displayed
            // messages also show the read state.
            markMsgReadFromUI(sessionId, markReadList)
            return
        }

        IMMsg.MsgType.EndSessionMsgType -> {
            endSession = true
            return
        }

        IMMsg.MsgType.KickOffLineMsgType -> {
            disConnection()
            // kick offline event on
            kickOfflineEvent.value = kickOfflineEvent.value + ","
            while (!kickOffLine.compareAndSet(kickOffLine.value, true)) {}
            return
        }

        else -> {
            Log.d("LbeIM_Websocket", "Not Impl yet ---> ${receivedMsg.msgType}")
            return
        }
    }

    Log.d("LbeIM_Websocket", "收到消息 --->> seq: $seq, remoteLastMsgType: $remoteLastMsgType")
    val lastMessage = receivedMsg.let {
        Converts.protoToEntity(lbeSession, it)
    }
    println("接收转人工系统消息 --->>> ${lastMessage}")
    lastCsMessage = lastMessage
    // While the timeout config flag is on, the timeout job is rescheduled on every text message
    // that reaches this point.
    if (timeOutConfigOpen.value) {
        scheduleTimeoutJob()
    }

    viewModelScope.launch {
        IMLocalRepository.insertMessage(lastMessage)
        // A message carrying the local uid is still stored, but it is not added to the UI and does
        // not change recived.
        if (lastMessage.senderUid != uid) {
            addSingleMsgToUI(lastMessage)
            recived.value = recived.value + ","
        }
    }
}
