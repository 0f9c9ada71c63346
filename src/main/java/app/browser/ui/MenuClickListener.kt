/*
 * Handles clicks by integer action code, casting target to the screen that code belongs to. Code 0
 * shows the browser's quality dialog, 1 gathers details of the files menu's file and shows them in
 * an info dialog, 2 closes the payment screen, and any other code shares the search menu's item.
 * Codes 1 and above 2 close their menu through its view state after acting.
 */
package app.browser.ui

import android.view.View
import com.example.savefromNew.R
import app.menu.FilesMenuDialog
import app.search.menu.SearchMenuDialogFragment
import fileutils.formatDuration
import fileutils.formatSize
import utils.FileHelper
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MenuClickListener(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as BrowserFragment
                val presenter = fragment.presenter
                // With no contents to choose from the dialog is skipped, so the click does
                // nothing.
                if (presenter.contents.isNotEmpty()) {
                    presenter.viewState.showQualityDialog(presenter.contents)
                }
            }

            1 -> {
                val dialogFragment = target as FilesMenuDialog
                val presenter = dialogFragment.presenter
                val file = File(presenter.path)
                // Starts from the raw file length; only the folder branch replaces it, and
                // duration and resolution stay empty for types that lack them.
                var length = file.length()
                var duration = ""
                var resolution = ""
                val extension = presenter.extension
                if (FileHelper.isFolder(extension)) {
                    // a folder's size is the sum of its direct children
                    val listFiles = file.listFiles()
                    // File.length is unspecified for a directory, so the sum starts at zero; if
                    // listFiles returns null the folder is shown with size 0.
                    length = 0L
                    if (listFiles != null) {
                        for (file1 in listFiles) {
                            // A subfolder adds only what File.length reports for it, not the size
                            // of its contents.
                            length += file1.length()
                        }
                    }
                } else if (FileHelper.isVideo(extension)) {
                    // Video gets both a formatted duration and a resolution, while audio further
                    // down gets only a duration.
                    duration = formatDuration(FileHelper.getDuration(file))
                    resolution = FileHelper.getVideoResolution(file)
                } else if (FileHelper.isImage(extension)) {
                    resolution = FileHelper.getImageResolution(file)
                } else if (FileHelper.isAudio(extension)) {
                    duration = formatDuration(FileHelper.getDuration(file))
                }
                // A missing file has lastModified 0, which formats as the epoch date in the
                // default time zone.
                val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(file.lastModified()))
                presenter.viewState.showFileInfoDialog(
                    extension = extension,
                    nameFile = presenter.path,
                    dateLastModified = format,
                    sizeFile = formatSize(length),
                    duration = duration,
                    resolution = resolution,
                    typeFile = when {
                        // Audio is tested before video and image, so an extension matching several
                        // takes the first; folders and unmatched types get the document icon.
                        FileHelper.isAudio(extension) -> R.drawable.ic_app_type_audio
                        FileHelper.isVideo(extension) -> R.drawable.ic_app_type_video
                        FileHelper.isImage(extension) -> R.drawable.ic_app_type_image
                        else -> R.drawable.ic_app_type_document
                    }
                )
                presenter.viewState.close()
            }

            2 -> {
                val activity = target as PaymentActivity
                activity.presenter.viewState.closeScreen()
            }

            else -> {
                // Every code other than 0, 1 and 2 lands here and shares the single item path.
                val dialogFragment = target as SearchMenuDialogFragment
                val presenter = dialogFragment.presenter
                presenter.viewState.shareFiles(listOf(presenter.itemPath))
                presenter.viewState.close()
            }
        }
    }
}
