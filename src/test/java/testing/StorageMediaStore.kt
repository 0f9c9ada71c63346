package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * The device's media store, as far as the old files screen's tabs ask it: the files on disk under
 * external storage of the asked collection's kind (audio WAV, images PNG, otherwise MP4 videos).
 */
class StorageMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(p!!).apply {
            val kind = when {
                uri.pathSegments.contains("audio") -> "wav"
                uri.pathSegments.contains("images") -> "png"
                else -> "mp4"
            }
            Environment.getExternalStorageDirectory().walk().filter { it.extension == kind }.forEach { file ->
                addRow(p.map { column ->
                    when (column) {
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.SIZE -> file.length()
                        else -> 0L
                    }
                })
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
