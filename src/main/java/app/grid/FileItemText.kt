/*
 * Builds the texts and icon that list rows show for a file. getSimpleDate formats the path's
 * last-modified time in the default locale, and a missing file reads as time 0. getDuration shows
 * a length only when it is above zero, so a document with duration 0 falls back to its size.
 * drawableResId maps an extension to a type icon.
 */
package app.grid

import android.content.Context
import android.text.format.Formatter
import app.helper.FileItem
import app.media.isFolderType
import com.example.savefromNew.R
import fileutils.formatDuration
import fileutils.isAudio
import fileutils.isImage
import fileutils.isVideo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The file's last-modified date at this path, as dd.MM.yyyy. */
fun String.getSimpleDate(): String =
    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(File(this).lastModified()))

/** The item's length for media that has one (m:ss), else its size. */
fun FileItem.getDuration(context: Context): String =
    if (duration > 0) formatDuration(duration) else Formatter.formatFileSize(context, size)

/** The type icon shown for a file with this extension (a folder's is "folder"). */
fun String.drawableResId(): Int = when {
    // Checked first, so an empty extension gets the folder icon before any media test runs.
    isEmpty() || isFolderType() -> R.drawable.ic_app_type_folder
    isVideo(this) -> R.drawable.ic_app_type_video
    isAudio(this) -> R.drawable.ic_app_type_audio
    isImage(this) -> R.drawable.ic_app_type_image
    // Compared ignoring case, so "PDF" and "pdf" both match, and anything unmatched gets the
    // document icon.
    equals("pdf", ignoreCase = true) -> R.drawable.ic_app_type_pdf
    else -> R.drawable.ic_app_type_document
}
