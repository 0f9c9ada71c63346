/*
 * A ContentProvider that answers media queries by walking the shared storage directory at query
 * time rather than from a stored index. query builds a MatrixCursor from the requested columns,
 * keeping files of the collection's kind that match any path selection; the first query also
 * starts watcher, a daemon thread that polls the disk and posts change notifications. Instances
 * coordinate through the volatile latest: only the newest store's watcher keeps running.
 */
package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import kotlin.concurrent.thread
import org.robolectric.RuntimeEnvironment

/**
 * The device's media store, as a phone's answers the app's queries: the files on disk under shared
 * storage, those of the asked collection's kind by their extension's MIME type (video, audio,
 * images; the files collection holds them all), narrowed to the path a `_data like ?` or
 * `_data = ?` selection names. Dates are in seconds, as a phone stores them; a video's or audio's
 * title, artist and duration come from its tags, null where it has none.
 */
class StorageMediaStore : ContentProvider() {
    /**
     * Each new instance takes over as latest, which ends the loop of any earlier instance's
     * watcher.
     */
    init { latest = this }

    /**
     * Once asked, the store watches the storage as a phone's media provider does: every 200 ms it
     * compares the files on disk (path, size, date) with what it saw last, and when a file was
     * added (scanned), changed, renamed or deleted it notifies the observers of the files collection
     * and of that file's kind, on the main thread. It stops when a newer store or storage replaces it.
     */
    private val watcher by lazy {
        val app = RuntimeEnvironment.getApplication()
        val root = Environment.getExternalStorageDirectory()
        thread(isDaemon = true, name = "media-store") {
            var seen = snapshot()
            // The loop also ends when Environment reports a different storage root from the one it
            // started with.
            while (latest === this && Environment.getExternalStorageDirectory() == root) {
                Thread.sleep(200)
                val now = snapshot()
                // A path counts as changed when it is in only one snapshot or has another size or
                // date; a rename shows up as two paths, the old and the new.
                val changed = (seen.keys + now.keys).filter { seen[it] != now[it] }
                seen = now
                if (changed.isEmpty()) continue
                // The files collection is always notified, plus one collection for each media kind
                // among the changed files; files of no media kind add nothing.
                val uris = listOf(MediaStore.Files.getContentUri("external")) + changed.mapNotNull { kindOf(File(it)) }.distinct().map { kind ->
                    when (kind) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                }
                // The change is found on the watcher thread, but observers are notified on the
                // main looper.
                Handler(Looper.getMainLooper()).post { uris.forEach { app.contentResolver.notifyChange(it, null) } }
            }
        }
    }

    /**
     * Maps each file's path to its size and last-modified time in milliseconds.
     */
    private fun snapshot() = Environment.getExternalStorageDirectory().walk().filter { it.isFile }
        .associate { it.path to (it.length() to it.lastModified()) }

    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(p ?: COLUMNS).apply {
            // Reading the lazy property starts the watcher thread, on the first query only.
            watcher
            // A collection uri naming video, audio or images narrows the rows to that kind; any
            // other, like the files one, lists every file.
            val kind = listOf("video", "audio", "images").firstOrNull { it in uri.pathSegments }
            // The argument bound to the path column, as an SQL LIKE pattern ('=' is one without wildcards).
            val path = s?.let { Regex("""_data\s*(like|=)\s*\?""", RegexOption.IGNORE_CASE).find(it) }
                ?.let { a!![s.substring(0, it.range.last).count { c -> c == '?' }] }
                ?.let { like -> Regex(like.map { c -> if (c == '%') ".*" else if (c == '_') "." else Regex.escape("$c") }.joinToString(""), RegexOption.IGNORE_CASE) }
            // The path argument is the one at the index of its '?' in the selection: in "mime_type
            // = ? AND _data like ?" one '?' comes first, so a[1] is used. A pattern "%/Download/%"
            // becomes ".*", the escaped "/Download/", then ".*", matched case-insensitively
            // against the whole path; with no such selection every file passes.
            Environment.getExternalStorageDirectory().walk().filter { file ->
                file.isFile && (kind == null || kindOf(file) == kind) && path?.matches(file.path) != false
            }.forEach { file ->
                val tags = if (columnNames.any { it in TAGGED } && kindOf(file).let { it == "video" || it == "audio" }) tags(file) else emptyMap()
                // Values follow the cursor's column order; a column not named here reads 0.
                addRow(columnNames.map { column ->
                    when (column) {
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        // Milliseconds to whole seconds: 90500 becomes 90.
                        MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.SIZE -> file.length()
                        // An extension missing from MIME_TYPES gives null.
                        MediaStore.MediaColumns.MIME_TYPE -> MIME_TYPES[file.extension.lowercase()]
                        in TAGGED -> tags[column]
                        else -> 0L
                    }
                })
            }
        }
    /**
     * Writes change nothing: insert returns null, and delete and update report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    /**
     * The title, artist and duration (ms) the file's own tags give, as a phone's media scanner reads
     * them (here with ffmpeg's ffprobe); a tag the file lacks is absent.
     */
    private fun tags(file: File): Map<String, Any> {
        // Each output line is one key=value pair, such as duration=12.5 or TAG:title=Song.
        val probe = ProcessBuilder("ffprobe", "-v", "quiet", "-show_entries", "format=duration:format_tags=title,artist",
            "-of", "default=noprint_wrappers=1", file.path).redirectErrorStream(true).start()
        val lines = probe.inputStream.bufferedReader().readLines().also { probe.waitFor() }
        // Keys lose the TAG: prefix and are lowercased to match the column names; empty and N/A
        // values are dropped, and duration goes from seconds to ms, so 12.5 becomes 12500.
        return lines.map { it.substringBefore('=').removePrefix("TAG:").lowercase() to it.substringAfter('=') }
            .filter { (key, value) -> key in TAGGED && value.isNotEmpty() && value != "N/A" }
            .associate { (key, value) -> key to if (key == MediaStore.MediaColumns.DURATION) (value.toDouble() * 1000).toLong() else value }
    }

    /**
     * Files of any other type, like pdf or txt, get no kind and appear only in the files
     * collection.
     */
    private fun kindOf(file: File) = when (MIME_TYPES[file.extension.lowercase()]?.substringBefore('/')) {
        "video" -> "video"
        "audio" -> "audio"
        "image" -> "images"
        else -> null
    }

    internal companion object {
        /** The store last made; an older one stops watching (none at a test's start: testing.FreshProcess). */
        @Volatile var latest: StorageMediaStore? = null

        val TAGGED = setOf(MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.ARTIST, MediaStore.MediaColumns.DURATION)

        /**
         * The columns a query gets when it names none.
         */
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
