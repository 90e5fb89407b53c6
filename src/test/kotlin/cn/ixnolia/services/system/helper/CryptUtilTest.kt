/*
 * Checks that CryptUtil.encrypt gives one line of Base64 over whole 16-byte blocks that differs
 * from the input and decrypts back to it. It also checks that encrypting the same text twice gives
 * the same output.
 */
package cn.ixnolia.services.system.helper

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptUtilTest {
    @Test
    fun encryptsToOneLineOfBase64AndBack() {
        val text = "{\"command\":8,\"message\":{\"messageContent\":\"你好 [::3::]\"}}"
        val cipher = CryptUtil.encrypt(text)
        assertEquals(-1, cipher.indexOf('\n'))
        assertEquals(0, Base64.decode(cipher, Base64.NO_WRAP).size % 16)
        assertNotEquals(text, String(Base64.decode(cipher, Base64.NO_WRAP)))
        assertEquals(text, CryptUtil.decrypt(cipher))
        assertEquals(cipher, CryptUtil.encrypt(text))
    }
}
