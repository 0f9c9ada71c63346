/*
 * The three checks only delegate to app.media's extension helpers. Both formatters use Locale.US,
 * so digits and the decimal point do not follow the device locale.
 */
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
    // Integer division drops leftover milliseconds. For example, 3,725,000 ms gives 3725 s, which
    // is 1 h, 2 min and 5 s, printed as "1:02:05"; 65,000 ms prints "1:05".
    val seconds = durationMs / 1000
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds % 60)
    }
}

/** A size in bytes as B, KB, MB or GB with one decimal from a kilobyte on (1536 -> 1.5 KB). */
fun formatSize(size: Long): String {
    if (size < 1024) return "$size B"
    val units = listOf("KB", "MB", "GB")
    var value = size / 1024.0
    var unit = 0
    // Division stops at GB, so larger sizes stay in GB: 1,099,511,627,776 bytes prints "1024.0
    // GB".
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}
