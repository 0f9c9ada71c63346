/*
 * Presenter for the delete-confirmation dialog. It reads the paths from the arguments and names
 * what will be deleted when the view first attaches. On clickDelete it runs DeleteFilesUseCase
 * over those paths inside presenterScope.
 */
package net.galvivik.helper.feature.delete

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import delete.DeleteFileView
import delete.ClickDeleteResult
import delete.DeleteFilesUseCase
import delete.HideProgressSuspend
import fileutils.fileName
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope

class DeleteFilePresenter(
    private val context: Context,
    arguments: Bundle,
    val analytics: Analytics,
    private val fileStorage: DeleteFilesUseCase,
) : MvpPresenter<DeleteFileView>() {

    /**
     * A missing argument gives an empty list, which leaves the message empty.
     */
    val filePaths = arguments.getStringArrayList("argument_file_path") ?: ArrayList()
    val requestKey = arguments.getString("argument_request_key").orEmpty()

    override fun onFirstViewAttach() {
        // One path shows its file name. More paths use the app_files plural with the count, so 3
        // paths give the quantity string for 3.
        val fileName = when {
            filePaths.size == 1 -> filePaths.first().fileName
            filePaths.size > 1 -> context.resources.getQuantityString(
                R.plurals.app_files,
                filePaths.size,
                filePaths.size,
            )
            else -> ""
        }
        viewState.showMessage(fileName)
    }

    /**
     * Written from the dialog's call and the two steps it names (ClickDeleteResult,
     * HideProgressSuspend): deletes the paths with the progress shown, then reports the result.
     */
    fun clickDelete() {
        presenterScope.launch {
            // Progress is turned on before the flow starts. onCompletion runs whether the flow
            // ends normally, fails or is cancelled.
            viewState.setProgressVisible(true)
            fileStorage(filePaths)
                .onCompletion { HideProgressSuspend() }
                .collect { ClickDeleteResult(it) }
        }
    }
}
