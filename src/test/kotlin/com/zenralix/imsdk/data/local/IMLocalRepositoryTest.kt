package com.zenralix.imsdk.data.local

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.UploadTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class IMLocalRepositoryTest {
    private fun message(id: String, seq: Int, session: String = "s-1", body: String = "m$seq") = MessageEntity().apply {
        clientMsgID = id
        msgSeq = seq
        sessionId = session
        msgBody = body
    }

    private fun find(id: String) = IMLocalRepository.findMsgByClientMsgId(id)!!

    @Before
    fun open() = IMLocalRepository.open(ApplicationProvider.getApplicationContext())

    @Test
    fun insertReplacesByClientMsgIdAndSeqsAreFoundPerSession() = runBlocking {
        IMLocalRepository.insertMessage(message("a", 1))
        IMLocalRepository.insertMessage(message("b", 4))
        IMLocalRepository.insertMessage(message("a", 1, body = "edited"))
        IMLocalRepository.insertMessage(message("c", 9, session = "s-2"))
        assertEquals(listOf("edited", "m4"), IMLocalRepository.findSessionMessages("s-1").map { it.msgBody }.sorted())
        assertEquals(4, IMLocalRepository.findMaxSeq("s-1"))
        assertEquals(0, IMLocalRepository.findMaxSeq("s-3"))
        assertNull(IMLocalRepository.findMsgByClientMsgId("x"))
    }

    @Test
    fun updatesReachOnlyTheMessageTheyName() = runBlocking {
        IMLocalRepository.insertMessage(message("a", 0))
        IMLocalRepository.insertMessage(message("b", 5))
        IMLocalRepository.insertMessage(message("c", 5, session = "s-2"))

        IMLocalRepository.findMsgAndSetStatus("a", false)
        assertFalse(find("a").sendSuccess)
        IMLocalRepository.findMsgAndSetSeq("a", 6)
        assertEquals(6, find("a").msgSeq)
        assertTrue(find("a").sendSuccess)

        IMLocalRepository.findMsgAndMarkCsRead("s-1", 5)
        assertEquals(listOf(false, true, false), listOf("a", "b", "c").map { find(it).readed })

        IMLocalRepository.findMediaMsgAndUpdateBody("b", "{\"url\":\"u\"}")
        IMLocalRepository.findMediaMsgAndUpdateProgress("b", UploadTask().apply { progress = 0.5f })
        assertEquals("{\"url\":\"u\"}", find("b").msgBody)
        assertEquals(0.5f, find("b").uploadTask!!.progress)
        assertFalse(find("b").pendingUpload)
        IMLocalRepository.findMediaMsgPendingAndUpdateProgress("b", UploadTask().apply { reqBodyJson = "{}" })
        assertTrue(find("b").pendingUpload)
        assertEquals("{}", find("b").uploadTask!!.reqBodyJson)
    }
}
