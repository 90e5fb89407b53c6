package com.zenralix.imsdk.ui.presentation.viewmodel

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.zenralix.imsdk.USER_ID
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.resp.RankingContent
import com.zenralix.imsdk.startImServer
import com.zenralix.imsdk.ui.ChatActivity
import com.zenralix.imsdk.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ChatScreenViewModelTest {
    private val server = startImServer()
    private val chat = Robolectric.buildActivity(ChatActivity::class.java).setup()
    private val vm = chat.get().viewModel

    private fun messages() = vm.uiState.value!!.messages

    private fun started() = waitFor { vm.sdkInit && vm.isConnected.value == true && server.user(USER_ID).socket != null }

    private fun send(text: String) {
        vm.inputMsg.value = text
        vm.sendText()
    }

    @After
    fun tearDown() {
        chat.destroy()
        server.shutdown()
    }

    @Test
    fun startUpShowsHistoryAndJoinsThenTextIsSentOrFails() {
        started()
        assertEquals(listOf(8), messages().map { it.msgType })
        assertEquals(1, vm.seq)

        server.agentSay(USER_ID, "hello")
        waitFor { messages().any { it.msgBody == "hello" } }
        assertEquals(1, vm.recivCount.value)

        send("hi there")
        waitFor { messages().any { it.msgBody == "hi there" && it.msgSeq == 3 && it.sendSuccess } }
        assertEquals("", vm.inputMsg.value)
        assertEquals(USER_ID, server.user(USER_ID).session.messages.last().senderUid)

        server.shutdown()
        send("lost")
        waitFor { messages().any { it.msgBody == "lost" && !it.sendSuccess } }
    }

    @Test
    fun readMarksGoBothWays() {
        started()
        val seq = server.agentSay(USER_ID, "read me")
        waitFor { messages().any { it.msgBody == "read me" } }
        vm.markRead(messages().last())
        waitFor { messages().last().readed }
        assertEquals(seq, server.user(USER_ID).session.userReadSeq)

        send("mine")
        waitFor { messages().any { it.msgBody == "mine" && it.msgSeq > 0 } }
        server.agentRead(USER_ID)
        waitFor { messages().first { it.msgBody == "mine" }.readed }
        assertTrue(IMLocalRepository.findMsgByClientMsgId(messages().first { it.msgBody == "mine" }.clientMsgID)!!.readed)
    }

    @Test
    fun timeoutTransferEndOfSessionAndKickOffline() {
        started()
        assertTrue(vm.timeOutConfigOpen.value)
        server.agentSay(USER_ID, "anyone there?")
        waitFor { vm.lastCsMessage != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(vm.timeOut.toLong()))
        assertTrue(vm.isTimeOut.value)

        vm.turnCustomerService()
        waitFor { messages().last().msgType == 7 }
        assertEquals(1, Gson().fromJson(messages().last().msgBody, RankingContent::class.java).number)
        server.agentJoin(USER_ID, "Alice")
        waitFor { messages().last().msgType == 5 }
        assertEquals("Alice", messages().last().customerServiceNickname)

        server.endSession(USER_ID)
        waitFor { vm.endSession && messages().last().msgType == 6 }

        server.kickOffline(USER_ID)
        waitFor { vm.kickOffLine.value && vm.isConnected.value == false }
        assertEquals(",", vm.kickOfflineEvent.value)
    }

    @Test
    fun aJumpInReceivedSeqFetchesTheMissedMessages() {
        started()
        server.agentSay(USER_ID, "missed 1", push = false)
        server.agentSay(USER_ID, "missed 2", push = false)
        server.agentSay(USER_ID, "pushed")
        waitFor { messages().any { it.msgBody == "pushed" } }
        assertEquals(setOf("missed 1", "missed 2", "pushed"), messages().drop(1).map { it.msgBody }.toSet())
        assertEquals(4, vm.seq)
    }
}
