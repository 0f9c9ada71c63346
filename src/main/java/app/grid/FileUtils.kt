/*
 * Supplies the folder browser's titles, descriptions and icons. A folder's title is the last path
 * segment. A folder item is described by its counted file total and a file by its formatted size.
 * getPlaceholder picks the type icon through the app.media extension checks.
 */
package app.grid

import android.content.Context
import app.helper.FileItem
import app.media.isAudioExtension
import app.media.isFolderType
import app.media.isImageExtension
import app.media.isPdfExtension
import app.media.isVideoExtension
import com.example.savefromNew.R
import fileutils.formatSize
import java.io.File
import storage2.StorageStats

// Written from the folder browser's calls (LayoutByTypeUpdater, FileMoveToPresenter).
object FileUtils {
    /** The last segment of the path, shown as the browsed folder's title. */
    fun getFolderName(context: Context, path: String): String = File(path).name
}

/** The files under this path, counted through its sub-folders. */
fun String.countFiles(): Int = StorageStats.FileCounter.countFiles(File(this))

/** A folder is described by its file count, a file by its size. */
fun FileItem.getDescription(context: Context): String =
    if (extension.isFolderType()) {
        // The count is taken anew on every getDescription call, and nothing is cached here.
        val count = path.countFiles()
        // The count goes in twice: once to pick the plural form and once as the format argument,
        // so 1 and 5 can use different wordings.
        context.resources.getQuantityString(R.plurals.app_files, count, count)
    } else {
        formatSize(size)
    }

/** The type icon of an item with this extension. */
fun String.getPlaceholder(): Int = when {
    isFolderType() -> R.drawable.ic_app_type_folder
    isAudioExtension() -> R.drawable.ic_app_type_audio
    isVideoExtension() -> R.drawable.ic_app_type_video
    isImageExtension() -> R.drawable.ic_app_type_image
    isPdfExtension() -> R.drawable.ic_app_type_pdf
    else -> R.drawable.ic_app_type_document
}
