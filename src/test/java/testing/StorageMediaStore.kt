package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * The device's media store, as a phone's answers the app's queries: the files on disk under shared
 * storage, those of the asked collection's kind by their extension's MIME type (video, audio,
 * images; the files collection holds them all), narrowed to the path a `_data like ?` or
 * `_data = ?` selection names. Dates are in seconds, as a phone stores them.
 */
class StorageMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(p ?: COLUMNS).apply {
            val kind = listOf("video", "audio", "images").firstOrNull { it in uri.pathSegments }
            // The argument bound to the path column, as an SQL LIKE pattern ('=' is one without wildcards).
            val path = s?.let { Regex("""_data\s*(like|=)\s*\?""", RegexOption.IGNORE_CASE).find(it) }
                ?.let { a!![s.substring(0, it.range.last).count { c -> c == '?' }] }
                ?.let { like -> Regex(like.map { c -> if (c == '%') ".*" else if (c == '_') "." else Regex.escape("$c") }.joinToString(""), RegexOption.IGNORE_CASE) }
            Environment.getExternalStorageDirectory().walk().filter { file ->
                file.isFile && (kind == null || kindOf(file) == kind) && path?.matches(file.path) != false
            }.forEach { file ->
                addRow(columnNames.map { column ->
                    when (column) {
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.SIZE -> file.length()
                        MediaStore.MediaColumns.MIME_TYPE -> MIME_TYPES[file.extension.lowercase()]
                        else -> 0L
                    }
                })
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    private fun kindOf(file: File) = when (MIME_TYPES[file.extension.lowercase()]?.substringBefore('/')) {
        "video" -> "video"
        "audio" -> "audio"
        "image" -> "images"
        else -> null
    }

    private companion object {
        val COLUMNS = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE)

        /** The media MIME types a phone's media scanner gives the common extensions. */
        val MIME_TYPES = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "3gp" to "video/3gpp", "webm" to "video/webm",
            "mkv" to "video/x-matroska", "avi" to "video/avi", "mov" to "video/quicktime", "ts" to "video/mp2ts",
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav",
            "ogg" to "audio/ogg", "opus" to "audio/ogg", "flac" to "audio/flac", "amr" to "audio/amr",
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heif",
            "pdf" to "application/pdf", "txt" to "text/plain", "zip" to "application/zip",
        )
    }
}
