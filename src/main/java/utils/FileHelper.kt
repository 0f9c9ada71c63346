package utils

import app.media.getImageDimensions
import app.media.getVideoDuration
import app.media.getVideoResolution
import app.media.isAudioExtension
import app.media.isFolderType
import app.media.isImageExtension
import app.media.isMediaExtension
import app.media.isVideoExtension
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
}
