/*
 * Sorts file names into video, audio, image, PDF and folder kinds by extension, and keeps the
 * MediaStore index in step when files are deleted or moved. It also reads image and video size and
 * video length, returning an empty string or 0 when they cannot be read. Extension checks ignore
 * case by lowercasing before the lookup. FileHelper forwards to the same extension functions under
 * plain function names.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

@JvmField
val VIDEO_EXTENSIONS = listOf("mp4", "3gp", "webm", "mkv")

@JvmField
val AUDIO_EXTENSIONS = listOf("mp3", "m4a", "wav", "flac", "amr", "mid", "ogg")

@JvmField
val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "png", "gif", "webp")

/**
 * The authority is the app id plus ".provider", so a FileProvider must be declared under exactly
 * that authority.
 */
fun File.getProviderUri(context: Context, appId: String): Uri =
    FileProvider.getUriForFile(context, "$appId.provider", this)

/**
 * On API 29 and above, rows are matched by file name in the audio, video or image collection
 * chosen from the extension. Below 29, they are matched by absolute path in _data across the whole
 * Files collection, whatever the extension.
 */
fun File.deleteMediaEntry(context: Context) {
    val contentResolver = context.contentResolver

    val cursorUri: Uri
    val cursorPrefix: String
    var cursorArgument = arrayOf(absolutePath)

    if (Build.VERSION.SDK_INT >= 29) {
        when {
            extension.isAudioExtension() -> {
                cursorUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                cursorPrefix = "_display_name=?"
            }

            extension.isVideoExtension() -> {
                cursorUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                cursorPrefix = "_display_name=?"
            }

            extension.isImageExtension() -> {
                cursorUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                cursorPrefix = "_display_name=?"
            }

            else -> {
                cursorUri = Uri.EMPTY
                cursorPrefix = ""
            }
        }

        // Only the name is matched here, e.g. "/sdcard/a/clip.mp4" gives "clip.mp4".
        cursorArgument = arrayOf(name)
    } else {
        cursorUri = MediaStore.Files.getContentUri("external")
        cursorPrefix = "_data=?"
    }

    // Uri.EMPTY is only set for API 29+ files whose extension is in none of the three lists; those
    // delete nothing.
    if (cursorUri != Uri.EMPTY) {
        contentResolver.delete(cursorUri, cursorPrefix, cursorArgument)
    }
}

/**
 * Text after the last dot, e.g. "a.tar.gz" gives "gz". A string with no dot comes back whole,
 * since split then yields one element.
 */
fun String.getExtension(): String = split(".").lastOrNull() ?: ""

// Returns the last path segment without its extension.
fun String.slashesToDots(): String = substringAfterLast("/").substringBeforeLast(".")

fun File.getImageDimensions(): String {
    val bmpFactoryOptions = BitmapFactory.Options()
    // Only the header is decoded, which fills outWidth and outHeight without loading pixels.
    bmpFactoryOptions.inJustDecodeBounds = true
    BitmapFactory.decodeFile(absolutePath, bmpFactoryOptions)

    // Formats as "WxH px", e.g. 1920 and 1080 give "1920x1080 px". Both being 0 gives "".
    val width = if (bmpFactoryOptions.outWidth != 0 || bmpFactoryOptions.outHeight != 0) {
        String.format(
            "%1\$sx%2\$s px",
            "${bmpFactoryOptions.outWidth}",
            "${bmpFactoryOptions.outHeight}"
        )
    } else {
        ""
    }
    return width
}

/**
 * The duration key holds milliseconds as text. A missing key becomes "", and toLong then throws
 * NumberFormatException, which is caught, so the result stays 0.
 */
fun File.getVideoDuration(): Long {
    var duration = 0L
    try {
        val rType = MediaMetadataRetriever()
        rType.setDataSource(this.path)
        duration = (rType.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?: "").toLong()
    } catch (runtimeException: RuntimeException) {
    }
    return duration
}

/**
 * The result is "1280x720 px" for width 1280 and height 720. If setDataSource or formatting
 * throws, it stays "".
 */
fun File.getVideoResolution(): String {
    var resolution = ""
    try {
        val rType = MediaMetadataRetriever()
        rType.setDataSource(this.path)
        resolution = String.format(
            "%1\$sx%2\$s px", rType.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            ) ?: "", rType.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ) ?: ""
        )
    } catch (runtimeException: RuntimeException) {
    }
    return resolution
}

fun String.isAudioExtension(): Boolean = lowercase() in AUDIO_EXTENSIONS

fun String.isFolderType(): Boolean = lowercase() == "folder"

fun String.isImageExtension(): Boolean = lowercase() in IMAGE_EXTENSIONS

fun String.isMediaExtension(): Boolean =
    isAudioExtension() || isVideoExtension() || isImageExtension()

fun String.isPdfExtension(): Boolean = lowercase() == "pdf"

fun String.isVideoExtension(): Boolean = lowercase() in VIDEO_EXTENSIONS

fun String.isVideoOrImageExtension(): Boolean = isVideoExtension() || isImageExtension()

/**
 * Call after the file already sits at its new path. Rows whose _data equals oldPath get this
 * file's path, in the collection chosen from the new extension.
 */
fun File.updateMediaDataPath(context: Context, oldPath: String) {
    val values = ContentValues()
    // MediaStore.Video.Media.DATA is the shared _data column, so the same key works for the audio
    // and image collections too.
    values.put(MediaStore.Video.Media.DATA, path)

    val uri = if (extension.isVideoExtension()) {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    } else if (extension.isAudioExtension()) {
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    } else if (extension.isImageExtension()) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else Uri.EMPTY

    if (uri != Uri.EMPTY) {
        context.contentResolver.update(
            uri,
            values,
            MediaStore.Video.Media.DATA + "=?",
            arrayOf(oldPath)
        )
    }
}

/** The file-kind checks and provider uri under the one name the lists call them by. */
object FileHelper {
    fun isImage(extension: String): Boolean = extension.isImageExtension()

    fun isVideo(extension: String): Boolean = extension.isVideoExtension()

    fun isAudio(extension: String): Boolean = extension.isAudioExtension()

    fun isMedia(extension: String): Boolean = extension.isMediaExtension()

    fun isPdf(extension: String): Boolean = extension.isPdfExtension()

    fun isFolderType(extension: String): Boolean = extension.isFolderType()

    /**
     * This does the same check as isImage. Both reach isImageExtension.
     */
    fun isImageExtension(extension: String): Boolean = extension.isImageExtension()

    fun isVideoExtension(extension: String): Boolean = extension.isVideoExtension()

    fun isAudioExtension(extension: String): Boolean = extension.isAudioExtension()

    fun isPdfExtension(extension: String): Boolean = extension.isPdfExtension()

    fun getFileUri(context: Context, appId: String, file: File): Uri = file.getProviderUri(context, appId)
}
