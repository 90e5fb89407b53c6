package example

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.net.URLConnection

/**
 * Plays the device's part for files: serves the files of [dir] as content://<authority>/<name>
 * with their name and type (what another app shares in, or the picker gives), and the newest
 * image of the media store, [screenshot] (what the system's screenshot adds). Set up with
 * Robolectric.setupContentProvider.
 */
class MediaFiles : ContentProvider() {
    companion object {
        var dir: File? = null
        var screenshot: File? = null
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        if (uri.authority == MediaStore.AUTHORITY) MatrixCursor(projection).apply {
            screenshot?.let { addRow(arrayOf(it.path, System.currentTimeMillis() / 1000)) }
        } else MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)).apply {
            addRow(arrayOf(uri.lastPathSegment, URLConnection.guessContentTypeFromName(uri.lastPathSegment)))
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "application/octet-stream"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
