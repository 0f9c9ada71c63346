package net.galvivik.helper.feature.delete

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import delete.DeleteFileView
import delete.DeleteFilesUseCase
import fileutils.fileName
import moxy.MvpPresenter

class DeleteFilePresenter(
    private val context: Context,
    arguments: Bundle,
    private val analytics: Analytics,
    private val fileStorage: DeleteFilesUseCase,
) : MvpPresenter<DeleteFileView>() {

    /**
     * A missing argument yields an empty list, which leads to an empty message below.
     */
    val filePaths = arguments.getStringArrayList("argument_file_path") ?: ArrayList()
    val requestKey = arguments.getString("argument_request_key").orEmpty()

    override fun onFirstViewAttach() {
        // One file shows its own name, several show a plural count such as "3 files", and none
        // shows an empty string.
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
}
