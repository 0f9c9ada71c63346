/*
 * Handles clicks for two dialogs, chosen by the action code. Action 0 reads the sign-in field and
 * runs the auth request, toggling the spinner around it. Any other action gathers a file's date,
 * size and type, plus a duration or resolution depending on the type. It passes them to the file
 * info dialog and closes the menu.
 */
package app.signin

import android.view.View
import app.files.menu.FilesMenuDialog
import utils.FileHelper
import utils.formatDuration
import utils.formatSize
import utils.getTypeName
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The target must match the action: ViewConstants for 0 and FilesMenuDialog otherwise, or the cast
 * throws ClassCastException.
 */
class DialogClickHandler(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as ViewConstants
                val presenter = fragment.presenter
                val text = fragment.binding?.inputField?.text.toString()
                // The spinner shows when collection starts and hides on each emitted result; the
                // flow is collected in the presenter's scope.
                presenter.authInteractor.build(text)
                    .onStart { presenter.viewState.setLoadingVisibility(true) }
                    .onEach { presenter.viewState.setLoadingVisibility(false) }
                    .launchIn(presenter.presenterScope)
            }

            else -> {
                val fragment = target as FilesMenuDialog
                val presenter = fragment.presenter
                val file = File(presenter.path)
                // Kept mutable because a folder's size is recomputed below.
                var size = file.length()
                val extension = presenter.extension

                val duration: String
                val resolution: String
                // Folders get no duration or resolution; videos get both, images only dimensions,
                // audio only a duration, and other files neither.
                if (!FileHelper.isFolderType(extension)) {
                    if (FileHelper.isVideoExtension(extension)) {
                        duration = FileHelper.getVideoDuration(file).formatDuration()
                        resolution = FileHelper.getVideoResolution(file)
                    } else {
                        if (FileHelper.isImageExtension(extension)) {
                            resolution = FileHelper.getImageDimensions(file)
                            duration = ""
                        } else {
                            if (FileHelper.isAudioExtension(extension)) {
                                // Audio length is read with the same helper as video.
                                duration = FileHelper.getVideoDuration(file).formatDuration()
                            } else {
                                duration = ""
                            }
                            resolution = ""
                        }
                    }
                } else {
                    // A folder's size is the sum of its direct entries
                    val files = file.listFiles()
                    size = 0L
                    // listFiles returns null for an unreadable folder, which leaves the size at 0;
                    // nested folders add only their own length, not their contents.
                    files?.forEach { size += it.length() }
                    duration = ""
                    resolution = ""
                }
                // The modified date is formatted as two-digit day and month with a four-digit
                // year, in the device locale.
                presenter.viewState.showFileInfoDialog(
                    presenter.extension,
                    presenter.path,
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(file.lastModified())),
                    size.formatSize(),
                    duration,
                    resolution,
                    extension.getTypeName(),
                )
                presenter.viewState.close()
            }
        }
    }
}
