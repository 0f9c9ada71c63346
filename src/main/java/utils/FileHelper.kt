/*
 * Name-based file checks and media readings. Every FileHelper member is a one-line forward to an
 * app/media extension, so paired names give identical results: isVideo and isVideoExtension,
 * getDuration and getVideoDuration, getImageResolution and getImageDimensions, isFolder and
 * isFolderType. The top-level Long extensions forward to fileutils, and getTypeName maps an
 * extension to a drawable.
 */
package utils

import app.media.getImageDimensions
import app.media.getVideoDuration
import app.media.getVideoResolution
import app.media.isAudioExtension
import app.media.isFolderType
import app.media.isImageExtension
import app.media.isMediaExtension
import app.media.isVideoExtension
import com.example.savefromNew.R
import java.io.File

/** The file checks the menus call, over app/media's extension lists and media readers. */
object FileHelper {
    fun isFolder(extension: String) = extension.isFolderType()
    fun isVideo(extension: String) = extension.isVideoExtension()
    fun isImage(extension: String) = extension.isImageExtension()
    fun isAudio(extension: String) = extension.isAudioExtension()
    fun isMedia(extension: String) = extension.isMediaExtension()
    fun getDuration(file: File): Long = file.getVideoDuration()
    fun getVideoResolution(file: File): String = file.getVideoResolution()
    fun getImageResolution(file: File): String = file.getImageDimensions()
    fun isFolderType(extension: String) = extension.isFolderType()
    fun isVideoExtension(extension: String) = extension.isVideoExtension()
    fun isImageExtension(extension: String) = extension.isImageExtension()
    fun isAudioExtension(extension: String) = extension.isAudioExtension()
    fun getVideoDuration(file: File): Long = file.getVideoDuration()
    fun getImageDimensions(file: File): String = file.getImageDimensions()
}

fun Long.formatDuration(): String = fileutils.formatDuration(this)

fun Long.formatSize(): String = fileutils.formatSize(this)

/** The type icon the file info shows for an extension. */
fun String.getTypeName(): Int = when {
    isAudioExtension() -> R.drawable.ic_app_type_audio
    isVideoExtension() -> R.drawable.ic_app_type_video
    isImageExtension() -> R.drawable.ic_app_type_image
    else -> R.drawable.ic_app_type_document
}
