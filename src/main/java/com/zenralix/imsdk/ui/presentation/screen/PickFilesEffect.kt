/*
 * Copies each picked content URI into the app cache, checks its size against an image or video
 * limit, and hands accepted files to the view model as pending uploads. invoke goes through the
 * list in order. For each URI it reads the display name and MIME type, copies the bytes on the IO
 * dispatcher through copyToCache, then builds a MediaMessage. A file that throws, has no name or
 * is too large is skipped without stopping the rest.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.zenralix.imsdk.model.MediaMessage
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import com.zenralix.imsdk.utils.FileUtils

import java.io.File
import java.io.FileOutputStream

import kotlin.io.copyTo
import kotlin.io.use

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A suspend function of CoroutineScope, so it can be LaunchedEffect's block; the scope is unused.
 */
class PickFilesEffect(
    private val pickFilesResult: MutableState<List<Uri>>,
    private val context: Context,
    private val uploadImageLimit: String,
    private val uploadVideoLimit: String,
    private val viewModel: ChatScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pickFilesResult.value.isEmpty()) return
        val selectedFiles = pickFilesResult.value
        Log.d("File Select", pickFilesResult.value.toString())
        selectedFiles.forEach {
            try {
                val contentResolver = context.contentResolver
                // A URI that offers no persistable grant throws here, and the catch below skips
                // that file.
                contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val cursor = contentResolver.query(
                    it, arrayOf(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE),
                    null, null, null
                )

                var fName = ""
                var mimeType = ""
                cursor?.use { queryCursor ->
                    if (queryCursor.moveToFirst()) {
                        // The column indices follow the projection order, 0 for the name and 1 for
                        // the MIME type, and only the first row is read.
                        fName = queryCursor.getString(0)
                        mimeType = queryCursor.getString(1)
                    }
                }

                // A null or empty cursor leaves fName empty, so nothing is copied for that URI.
                if (fName.isEmpty()) return@forEach

                val filePath = copyToCache(context, it, fName)
                val file = File(filePath)
                val isImage = FileUtils.isImage(mimeType)
                val length = file.length()
                val media =
                    MediaMessage(
                        file,
                        fName,
                        isImage,
                        mimeType,
                        0,
                        0,
                        filePath,
                        fileSize = length
                    )
                // Any MIME type that is not an image, an empty one included, gets the video limit.
                // For example, a 12,000,000-byte image is refused because it is over 10,485,760
                // bytes, while a video of the same size is accepted because it is under
                // 104,857,600.
                if (FileUtils.isImage(media.mime)) {
                    // the image size cannot be larger than 10M
                    if (media.file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(context, uploadImageLimit, Toast.LENGTH_SHORT).show()
                        return@forEach
                    }
                } else {
                    // the video size cannot be larger than 100M
                    if (media.file.length() > 100 * 1024 * 1024) {
                        Toast.makeText(context, uploadVideoLimit, Toast.LENGTH_SHORT).show()
                        return@forEach
                    }
                }

                viewModel.preInsertUpload(media)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun copyToCache(context: Context, uri: Uri, fName: String) =
        withContext(Dispatchers.IO) {
            val cacheDir = context.cacheDir
            // File(fName).name drops any directory parts of the name, and the canonical-path check
            // then requires the file to sit inside the cache directory. A cached file with the
            // same name is overwritten.
            val outputFile = File(cacheDir, File(fName).name)
            if (!outputFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                throw Exception("invalid file name")
            }
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw Exception("inputStream is null")

            inputStream.use {
                FileOutputStream(outputFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            // invoke reopens this path as a File to measure its length.
            outputFile.absolutePath
        }
}
