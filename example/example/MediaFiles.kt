/*
 * Serves shared files and a media store to the app through one ContentProvider class registered
 * under two authorities. All state sits in the companion, so every registered instance sees the
 * same dir, screenshot and media rows; ChatMedia.device and StartApp set them before queries run.
 * Reads are answered, while insert, update and delete change nothing.
 */
package example

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.net.URLConnection

/**
 * Plays the device's part for files: serves the files of [dir] as content://<authority>/<name>
 * with their name and type (what another app shares in, or the picker gives), and the media
 * store: the newest image, [screenshot] (what the system's screenshot adds), then the [media]
 * added (what a picker lists). Set up with
 * Robolectric.setupContentProvider.
 */
class MediaFiles : ContentProvider() {
    /**
     * add numbers rows by list size plus one, so ids run 1 to n when rows are added after a clear;
     * date_added is in seconds and every row sits in one Camera bucket.
     */
    companion object {
        var dir: File? = null
        var screenshot: File? = null
        val media = mutableListOf<Map<String, Any>>()

        /** Adds [file] to the media store, as the camera or a download would. */
        fun add(file: File, mime: String, width: Int, height: Int, durationMs: Long = 0) = media.add(mapOf(
            "_id" to media.size + 1L, "_data" to file.path, "mime_type" to mime, "width" to width, "height" to height,
            "duration" to durationMs, "_size" to file.length(), "_display_name" to file.name, "bucket_id" to 1L,
            "bucket_display_name" to "Camera", "date_added" to file.lastModified() / 1000, "orientation" to 0
        ))
    }

    override fun onCreate() = true

    /**
     * The older overload forwards here, so selection, its arguments and the sort order are
     * ignored.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        query(uri, projection, null, null)

    override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
        if (uri.authority == MediaStore.AUTHORITY) MatrixCursor(projection).apply {
            // The screenshot row comes first and has only _data and date_added, so other projected
            // columns are null. A limit of "2 offset 1" becomes [2, 1]: with a screenshot and five
            // media rows it skips the screenshot and returns big and small.
            val shot = screenshot?.let { mapOf("_data" to it.path, "date_added" to System.currentTimeMillis() / 1000) }
            // a page of the store: "<limit> offset <offset>"
            val page = args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")?.map { it.trim().toInt() }
            (listOfNotNull(shot) + media).drop(page?.get(1) ?: 0).take(page?.get(0) ?: Int.MAX_VALUE)
                .forEach { row -> addRow(projection!!.map { row[it] }) }
        } else MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)).apply {
            // Other authorities get one row: the last path segment as the name and a type guessed
            // from its extension, null when unknown.
            addRow(arrayOf(uri.lastPathSegment, URLConnection.guessContentTypeFromName(uri.lastPathSegment)))
        }

    /**
     * Media-store URIs match _id against the last segment, so .../3 opens clip; other URIs open
     * that name in dir, read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        if (uri.authority != MediaStore.AUTHORITY) File(dir, uri.lastPathSegment!!)
        else File(media.first { it["_id"].toString() == uri.lastPathSegment }["_data"] as String), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "application/octet-stream"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
