/*
 * Decrypts fetched image bytes before Coil decodes them. The factory reads the whole source,
 * Base64-decodes it, AES-CBC decrypts it with the key's UTF-8 bytes, and wraps the plaintext in an
 * in-memory buffer as a new fetch result. The decoder then hands that result to a decoder chosen
 * from a fresh loader's components.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.util.Log
import coil3.ImageLoader
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import okio.Buffer

class DecryptedDecoder(
    private val result: SourceFetchResult,
    private val options: Options,
    private val imageLoader: ImageLoader
) : Decoder {

    override suspend fun decode(): DecodeResult? {
        // A newly built ImageLoader supplies its default component registry; newDecoder returns a
        // pair whose first item is the decoder, or null when no decoder accepts the data, making
        // decode return null.
        val decoder = ImageLoader.Builder(options.context).build().components
            .newDecoder(result, options, imageLoader)?.first
        return decoder?.decode()
    }

    class Factory(private val url :String, private val key: String) : Decoder.Factory {
        @OptIn(ExperimentalEncodingApi::class)
        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder {
            Log.d("Image Encryption", "Decrypted image ---->>> url: $url, \noptions: $options")
            if(key.isEmpty()){ // 判断key是否为空, 为空则不解密
                return DecryptedDecoder(result, options, imageLoader)
            }
            Log.d("Image Encryption", "Decrypted image ---->>> url: $url, 执行解密")
            // 初始化解密器
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 设置密钥
            val keySpec = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "AES")
            // 设置固定的 IV
            val iv = ByteArray(16) { 0 } // 16字节的全0 IV
            val ivSpec = IvParameterSpec(iv)

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val sourceResult = result.source
            // Consumes the entire source into memory.
            val repData = sourceResult.source().readByteArray()
            Log.d("Image Encryption", "repData --->>> ${repData.size}")
            // Input must be Base64 text; a wrong key or bad padding makes doFinal throw out of
            // create.
            val decryptedData = cipher.doFinal(Base64.decode(repData))
            Log.d("Image Encryption", "decryptedData size: ${decryptedData.size},  decryptedData: $decryptedData")
            val buffer = Buffer()
            buffer.write(decryptedData)
            // The rebuilt result keeps the original mime type, data source, file system and
            // metadata, with only the byte source swapped.
            return DecryptedDecoder(
                SourceFetchResult(
                    source = ImageSource(buffer, sourceResult.fileSystem, sourceResult.metadata),
                    mimeType = result.mimeType,
                    dataSource = result.dataSource
                ),
                options,
                imageLoader
            )
        }
    }
}
