package com.zenralix.imsdk.utils

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenralix.imsdk.model.proto.IMMsg
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.resp.HistoryMsg
import com.zenralix.imsdk.model.resp.IconUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.agentUserJoinSessionMsg
import unnamed.createSessionMsg
import unnamed.endSessionMsg
import unnamed.msgBody
import unnamed.msgEntityToFrontEnd

@RunWith(AndroidJUnit4::class)
class ConvertsTest {
    private fun frame(type: Int, block: unnamed.MsgEntityToFrontEndKt.Dsl.() -> Unit = {}) = msgEntityToFrontEnd {
        msgType = IMMsg.MsgType.TextMsgType
        msgBody = msgBody {
            senderUid = "agent-1"
            msgSeq = 12
            msgType = type
            msgBody = "body"
            clientMsgId = "c-1"
            sendTime = 1_700_000_000_123
            senderNickname = "Bob"
            senderFaceUrl = """{"key":"k","url":"http://img/a.png"}"""
        }
        block()
    }

    @Test
    fun pushedMessagesTakeTheirBodyTypeOrTheirSystemPart() {
        val text = Converts.protoToEntity("s-1", frame(1))
        assertEquals(listOf("s-1", "agent-1", "body", "c-1", "Bob"),
            listOf(text.sessionId, text.senderUid, text.msgBody, text.clientMsgID, text.customerServiceNickname))
        assertEquals(listOf(1, 12), listOf(text.msgType, text.msgSeq))
        assertEquals(1_700_000_000_123, text.timestamp!!.epochSeconds * 1000 + text.timestamp!!.nanosecondsOfSecond / 1_000_000)
        assertEquals(IconUrl("k", "http://img/a.png"), text.csAvatar)

        assertEquals(2, Converts.protoToEntity("s-1", frame(2)).msgType)
        assertEquals(4, Converts.protoToEntity("s-1", frame(0) { createSessionMsg = createSessionMsg {} }).msgType)
        assertEquals(6, Converts.protoToEntity("s-1", frame(0) { endSessionMsg = endSessionMsg {} }).msgType)
        val joined = Converts.protoToEntity("s-1", frame(0) { agentUserJoinSessionMsg = agentUserJoinSessionMsg { username = "Alice" } })
        assertEquals(5, joined.msgType)
        assertEquals("Alice", joined.customerServiceNickname)
    }

    @Test
    fun historyAndOwnMessagesBecomeEntities() {
        val kept = Converts.historyToEntity(HistoryMsg("s-2", "", 3, 9, "[]", "c-3", 5_000, faqListTile = "Account", readed = true))
        assertEquals(listOf(9, 3), listOf(kept.msgType, kept.msgSeq))
        assertEquals("Account", kept.faqListTile)
        assertTrue(kept.readed)
        assertNull(kept.csAvatar)

        val own = Converts.msgBodyToEntity("s-2", "user-1", MsgBody("hi", 0, 1, 2, "c-4", "6000"))
        assertEquals(listOf("s-2", "user-1", "hi", "c-4"), listOf(own.sessionId, own.senderUid, own.msgBody, own.clientMsgID))
        assertEquals(0, own.msgSeq)
        assertEquals(6000L, own.sendTime)
        assertTrue(own.sendSuccess)
        assertFalse(own.readed)
        assertEquals("http://img/b.png", Converts.avatar("http://img/b.png"))
    }
}
