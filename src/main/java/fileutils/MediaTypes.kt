package fileutils

import app.media.isAudioExtension
import app.media.isImageExtension
import app.media.isVideoExtension
import java.util.Locale

/** The file kinds the lists tell apart by extension (app/media's extension lists). */
fun isAudio(extension: String): Boolean = extension.isAudioExtension()

fun isImage(extension: String): Boolean = extension.isImageExtension()

fun isVideo(extension: String): Boolean = extension.isVideoExtension()

/** A duration in milliseconds as m:ss, or h:mm:ss from an hour on. */
fun formatDuration(durationMs: Long): String {
    val seconds = durationMs / 1000
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds % 60)
    }
}
