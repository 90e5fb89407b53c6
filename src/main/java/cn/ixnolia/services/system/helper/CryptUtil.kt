/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a key built from
 * the bytes of a fixed string, and carries the ciphertext as single-line Base64.
 */
package cn.ixnolia.services.system.helper

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object CryptUtil {
    private val SECRET_KEY = "REPLACE_ME_16CHR"
    private val CIPHER_KEY = "AES/ECB/PKCS5Padding"
    private val ALGORITHM_KEY = "AES"

    /**
     * 加密
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance(CIPHER_KEY)
        val keySpec = SecretKeySpec(SECRET_KEY.toByteArray(), ALGORITHM_KEY)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        // Plain text is encoded as UTF-8, the Kotlin default, and decrypt turns the bytes back
        // into a String with the same charset.
        val cipherText = cipher.doFinal(text.toByteArray())
        return Base64.encodeToString(cipherText, Base64.NO_WRAP)
    }

    /**
     * 解密
     */
    fun decrypt(cipherText: String): String {
        val cipher = Cipher.getInstance(CIPHER_KEY)
        val keySpec = SecretKeySpec(SECRET_KEY.toByteArray(), ALGORITHM_KEY)
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        // Input that is not Base64, or was made with another key, fails with an exception here
        // instead of returning text.
        val decryptedText = cipher.doFinal(Base64.decode(cipherText,Base64.NO_WRAP))
        return String(decryptedText)
    }
}
