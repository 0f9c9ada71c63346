/*
 * Reports a delete outcome to the view: success optionally sends the paths back and logs their
 * extensions, and failure shows an error.
 */
package delete

import app.media.getExtension
import net.galvivik.helper.feature.delete.DeleteFilePresenter

suspend fun DeleteFilePresenter.ClickDeleteResult(file: Boolean) {
    if (file) {
        // Paths are sent back only when a request key is set.
        if (requestKey.isNotEmpty()) viewState.showDeletedFolder(
            requestKey,
            filePaths
        )
        analytics.logEvent(
            "files_delete",
            mapOf("file_format" to filePaths.map { it.getExtension() }
                .toString())
        )
        viewState.closeDialog()
    } else {
        viewState.showDeleteError()
        viewState.closeDialog()
    }
}
