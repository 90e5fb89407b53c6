/*
 * Builds RespMessageBean values with resp and passes them through
 * WebConvertMessageHelper.convertAllMessage. Each case checks which bean type a given user type,
 * message type and kind becomes, and which fields it carries. The first test covers user types 1
 * and 2 and the second covers 3 and 4. Combinations that give no bean show as an empty list.
 */
package cn.ixnolia.services.system.http.websocket

import app.util.AppContext
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.CustomerVideoMessageBean
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.bean.MessageEvaluateBean
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.bean.MessageServerEnterLineBean
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.helper.ChatMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebConvertMessageHelperTest {
    @Before
    fun setUp() {
        // Sets AppContext.application to the Robolectric application before each test, ahead of
        // any conversion.
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Only userType, type, kind, content, problemStatus and problemResult vary between cases. The
     * fixed fields supply the values the assertions expect, such as "Ann" as the user's name,
     * "Lee" as the agent's name, "agentHead" as the agent's head and "c1" as the client message
     * id.
     */
    private fun resp(userType: Int, type: Int, kind: Int, content: String = "", problemStatus: Int = 0, problemResult: String? = null) =
        RespMessageBean(
            7, type, kind, userType, content, problemResult, problemStatus, 0, "", "userHead", "Ann", "agentHead",
            "robotHead", "Robot", "en", 1, 1700000000, "Lee", "c1", 1, 0
        )

    /**
     * single() fails unless exactly one bean comes out, and the cast fails on the wrong class, so
     * each call checks both count and type.
     */
    private inline fun <reified T : BaseMessageBean> convert(bean: RespMessageBean): T =
        WebConvertMessageHelper.convertAllMessage(bean).single() as T

    @Test
    fun convertsTheUsersAndTheAgentsMessages() {
        val text = convert<MyMessageBean>(resp(1, 1, 1, "hi"))
        assertEquals(listOf("hi", "c1", "Ann"), listOf(text.message, text.clientMessageId, text.name))
        assertEquals(MessageReadStatus.READ, text.messageReadStatus)
        val voice = convert<MessageVoiceBean>(resp(1, 3, 1, "[\"v.mp3\",\"12.8\"]"))
        // The duration "12.8" comes out as "12", so the fraction is cut off rather than rounded.
        assertEquals("v.mp3" to "12", voice.voiceFile to voice.voiceTime)
        val photo = convert<MessagePhotoBean>(resp(1, 2, 1, "[\"a.jpg\",\"100\",\"50\",\"1\"]"))
        // Photo content is a JSON array of file, width and height; the fourth element is not
        // checked here.
        assertEquals(listOf("a.jpg", 100, 50), listOf(photo.photoFile, photo.width, photo.height))
        val video = convert<MineVideoMessageBean>(resp(1, 4, 1, "[\"v.mp4\",\"640\",\"360\",\"15\",\"t.jpg\",\"1\"]"))
        // Video content is read by position: url, width, height, duration and thumbnail, so the
        // duration comes from the fourth element, 15.
        assertEquals(listOf("v.mp4", 640, 15, "t.jpg"), listOf(video.videoUrl, video.width, video.duration, video.thumbnailImgUrl))

        val agent = convert<MessageServerBean>(resp(2, 1, 1, "hello"))
        assertEquals(listOf("hello", "Lee", "agentHead", 2), listOf(agent.message, agent.name, agent.head, agent.userType))
        assertEquals(MessageReadStatus.UNREAD, agent.messageReadStatus)
        assertEquals("b.jpg", convert<MessagePhotoServerBean>(resp(2, 2, 1, "[\"b.jpg\",\"10\",\"20\"]")).photoFile)
        // The agent's video duration "15.7" becomes 15, again cut off.
        assertEquals(15, convert<CustomerVideoMessageBean>(resp(2, 4, 1, "[\"v.mp4\",\"1\",\"1\",\"15.7\",\"t.jpg\"]")).duration)
        // An agent's voice message yields no bean at all.
        assertTrue(WebConvertMessageHelper.convertAllMessage(resp(2, 3, 1, "[\"v.mp3\",\"3\"]")).isEmpty())
    }

    @Test
    fun convertsTheRobotsAndTheSystemsMessages() {
        val answer = convert<MessageRebootBean>(resp(3, 1, 3, "Open Settings"))
        // With problemStatus 0, the robot answer keeps its content as the message.
        assertEquals(listOf("Open Settings", 0, 3, 3), listOf(answer.message, answer.problemStatus, answer.messageKind, answer.userType))
        // problemStatus 1 replaces the message with problemResult.
        assertEquals("Glad", convert<MessageRebootBean>(resp(3, 1, 3, "Open Settings", 1, "Glad")).message)
        // problemStatus 2 turns the answer into a guess bean that carries problemResult and the
        // MESSAGE_ANSWER_REBOOT_MULT type.
        val unsolved = convert<MessageGuessBean>(resp(3, 1, 3, "Open Settings", 2, "Sorry"))
        assertEquals("Sorry" to ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type, unsolved.message to unsolved.type)
        // Kind 4 parses the content array into question with isGuessBean false, while kind 2 below
        // gives isGuessBean true.
        val choices = convert<MessageGuessBean>(resp(3, 1, 4, "[\"q1\",\"q2\"]"))
        assertEquals(listOf("q1", "q2") to false, choices.question to choices.isGuessBean)
        assertEquals("none", convert<MessageGuessBean>(resp(3, 1, 5, "none")).message)
        assertTrue(convert<MessageGuessBean>(resp(3, 1, 2, "[\"a\",\"b\"]")).isGuessBean)

        assertEquals("notice", convert<MessageDesBean>(resp(4, 1, 1, "notice")).message)
        // Kinds 6 and 13 carry fixed string resources in des and need no content.
        assertEquals(R.string.sdk_services_server_wel_recall, convert<MessageDesBean>(resp(4, 1, 6)).des)
        assertEquals(7, convert<MessageEvaluateBean>(resp(4, 1, 7)).messageKind)
        val waiting = convert<MessageDesBean>(resp(4, 1, 9, "[\"3\",\"10\"]"))
        // For kind 9 the content stays as raw text in message, unparsed.
        assertEquals(listOf("[\"3\",\"10\"]", 9, 4), listOf(waiting.message, waiting.messageKind, waiting.userType))
        // Kind 10 parses a JSON object, putting vipName into account and categoryList into a list
        // of categories.
        val line = convert<MessageServerEnterLineBean>(resp(4, 1, 10, "{\"categoryList\":[{\"id\":1,\"name\":\"A\"}],\"vipName\":\"VIP\"}"))
        assertEquals("VIP" to "A", line.account to line.categoryList!![0].name)
        assertEquals(R.string.sdk_services_server_end_to_user, convert<MessageDesBean>(resp(4, 1, 13)).des)
        // A system image message yields no bean.
        assertTrue(WebConvertMessageHelper.convertAllMessage(resp(4, 2, 1, "[\"a.jpg\"]")).isEmpty())
    }
}
