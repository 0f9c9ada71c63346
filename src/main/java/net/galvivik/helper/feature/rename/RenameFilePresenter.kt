/*
 * Drives a file rename dialog. The bundle gives the file's name and path, a request key and a list
 * position. The first attach shows the current name, and onOkClicked cleans the typed name,
 * renames the file in place and reports back. A refusal shows a string resource error, while a
 * success sends the new name, position and request key, then closes.
 */
package net.galvivik.helper.feature.rename

import android.content.Context
import android.os.Bundle

import app.rename.RenameFileView

import app.storage.Storage

import analytics.Analytics

import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter

class RenameFilePresenter(
    private val context: Context,
    private val resourceProvider: Analytics,
    private val fileNameGenerator: Storage,
    bundle: Bundle,
) : MvpPresenter<RenameFileView>() {

    /**
     * Each required argument throws IllegalStateException at construction when absent, while
     * position has no check and is 0 if missing.
     */
    private val fileName = checkNotNull(bundle.getString("argument_file_name")) { "Not found argument" }
    private val filePath = checkNotNull(bundle.getString("argument_file_path")) { "Not found argument" }
    private val requestKey = checkNotNull(bundle.getString("argument_request_key")) { "Not found argument" }
    private val position = bundle.getInt("argument_position")

    override fun onFirstViewAttach() {
        viewState.showName(fileName)
    }

    /**
     * Runs of characters the regex names become "_"; the file keeps its extension and folder. An
     * empty name or one another file already has is refused and the dialog stays open.
     */
    fun onOkClicked(name: String) {
        // For example "my photo!" becomes "my_photo_"; \w matches only ASCII here, so other
        // letters are replaced too.
        val newName = name.trim().replace(invalidFileNameRegex, "_")
        if (newName.isEmpty()) return viewState.showNameError(R.string.files_rename_empty_name)
        val oldFile = File(filePath)
        val extension = oldFile.extension
        val newFile = File(oldFile.parentFile, if (extension.isEmpty()) newName else "$newName.$extension")
        // An unchanged name closes without touching the disk.
        if (newFile.path == oldFile.path) return viewState.close()
        if (newFile.exists()) return viewState.showNameError(R.string.files_rename_name_taken)
        // renameTo returns false rather than throwing, so a failed move only shows an error.
        if (!oldFile.renameTo(newFile)) return viewState.showNameError(R.string.files_rename_failed)
        fileNameGenerator.scanMediaFiles(newFile.path, oldFile.path)
        // The name sent back lacks the extension.
        viewState.sendRenameResult(newName, position, requestKey)
        viewState.close()
    }

    companion object {
        private val invalidFileNameRegex = Regex("[^\\w<\\-_=()&#~]+")
    }
}
