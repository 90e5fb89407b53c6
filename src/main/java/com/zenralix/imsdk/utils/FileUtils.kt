/*
 * Tells image MIME types apart by their case-sensitive "image/" prefix.
 */
package com.zenralix.imsdk.utils

object FileUtils {
    fun isImage(mime: String): Boolean = mime.startsWith("image/")
}
