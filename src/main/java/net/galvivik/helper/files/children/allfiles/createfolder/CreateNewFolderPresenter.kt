package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle
import analytics.Analytics
import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter
import kotlin.text.Regex as PatternWrapper
import app.ui.createfolder.CreateNewFolderView

class CreateNewFolderPresenter(bundle: Bundle, private val router: Analytics) : MvpPresenter<CreateNewFolderView>() {

    /**
     * A missing argument becomes an empty string rather than null, so callers never see null here.
     */
    val filePath: String = bundle.getString("argument_file_path").orEmpty()
    val requestKey: String = bundle.getString("argument_request_key").orEmpty()

    /**
     * FragmentClickListener's folder branch, which the dialog's OK button stands for: an empty
     * name or a taken one shows its error, a name with forbidden characters is left as the live
     * check marks it; otherwise the folder is made, published under the request key and the
     * dialog closes. Every branch but the forbidden one logs the event.
     */
    fun createFolder(name: String) {
        if (name.isEmpty()) {
            viewState.showNameError(R.string.files_folder_name_is_empty)
        } else {
            if (containsForbiddenChars(name)) return
            val file = File("$filePath/$name")
            if (file.exists()) {
                viewState.showNameError(R.string.files_folder_already_exists)
            } else {
                file.mkdirs()
                val folderPath = if (filePath.takeLast(1) == "/") filePath + name else "$filePath/$name"
                viewState.publishResult(folderPath, requestKey)
                viewState.closeDialog()
            }
        }
        router.logEvent("files_create_folder", emptyMap())
    }

    companion object {
        // Non-word characters and underscores
        private val FORBIDDEN_PATTERNS = listOf(PatternWrapper("[\\W_]+"))

        @JvmStatic
        fun containsForbiddenChars(text: String): Boolean {
            return FORBIDDEN_PATTERNS.any { pattern ->
                pattern.containsMatchIn(text)
            }
        }
    }
}
