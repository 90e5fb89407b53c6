/*
 * Sends a message through the API repository after running preSend. On success the returned msgReq
 * becomes seq, may end the timeout and is stored on the local message; any exception marks that
 * message failed. Once a send is tried, the list refreshes and scrolls, and messageSent and
 * clearInput run on Main.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.req.MsgBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ChatScreenViewModel.sendMessage(
    preSend: () -> Unit,
    msgBody: MsgBody,
    messageSent: () -> Unit
) {
    preSend()
    // With no repository this returns before the try, so no finally step or callback runs.
    val repo = imApiRepository ?: return
    try {
        val sendMsgResp = repo.sendMsg(ChatScreenViewModel.lbeToken, lbeSession, lbeIdentity, msgBody)
        //发送成功更新request seq
        seq = sendMsgResp.data.msgReq

        if (lastCsMessage != null) {
            Log.d("TimeOut","seq: $seq, lastCsSeq: ${lastCsMessage!!.msgSeq}")
            // Only a seq above lastCsMessage's msgSeq ends the timeout: 12 over 10 does, 10 does
            // not.
            if (seq > (lastCsMessage?.msgSeq ?: 0)) {
                isTimeOut.compareAndSet(true,false)
                timeOutTimer?.cancel()
                timeOutTimer = null
            }
        }
        remoteLastMsgType = msgBody.msgType
        IMLocalRepository.findMsgAndSetSeq(msgBody.clientMsgId, seq)
    } catch (e: Exception) {
        println("send error -->> $e")
        IMLocalRepository.findMsgAndSetStatus(msgBody.clientMsgId, false)
    } finally {
        afterSendUpdateList()
        scrollToBottom()
        viewModelScope.launch(Dispatchers.Main) {
            messageSent.invoke()
            clearInput()
        }//保证数据会到主线程
    }
}
