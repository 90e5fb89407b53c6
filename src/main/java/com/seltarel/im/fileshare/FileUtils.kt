/*
 * Turns a shared uri into a File. File uris pass through when the file exists, and content uris
 * are copied into a "share" folder under app storage, named by the provider's display name.
 */
package com.seltarel.im.fileshare

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {

    /**
     * Copies what [uri] points at into a local file named after it and returns that file, or null
     * when nothing could be read. A file:// uri is used where it is. [inCache] puts the copy
     * under the cache directory rather than the files directory.
     */
    fun openFileStream(context: Context, uri: Uri?, inCache: Boolean): File? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }?.takeIf { it.exists() }
        // The name falls back from display name to last path segment to the current time in ms; a
        // copy with an existing name overwrites the earlier one.
        val name = displayName(context, uri) ?: uri.lastPathSegment?.substringAfterLast('/')
            ?: System.currentTimeMillis().toString()
        val dir = File(if (inCache) context.cacheDir else context.filesDir, "share").apply { mkdirs() }
        val target = File(dir, name)
        // Returns null when the provider gives no stream; exceptions from query or open are not
        // caught here.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }

    private fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }

    /**
     * Overwrites target and turns any failure, such as a missing source, into false.
     */
    fun copy(source: File, target: File): Boolean = try {
        source.copyTo(target, overwrite = true)
        true
    } catch (e: Exception) {
        false
    }
}
