/*
 * Reads the folder path and request key from the argument bundle and offers a shared check that
 * flags text containing any character outside letters and digits.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle
import analytics.Analytics
import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter
import kotlin.text.Regex as PatternWrapper
import app.ui.createfolder.CreateNewFolderView

class CreateNewFolderPresenter(bundle: Bundle, val router: Analytics) : MvpPresenter<CreateNewFolderView>() {

    /**
     * A missing key yields an empty string rather than null.
     */
    val filePath: String = bundle.getString("argument_file_path").orEmpty()
    val requestKey: String = bundle.getString("argument_request_key").orEmpty()

    companion object {
        // Non-word characters and underscores
        private val FORBIDDEN_PATTERNS = listOf(PatternWrapper("[\\W_]+"))

        @JvmStatic
        fun containsForbiddenChars(text: String): Boolean {
            // True when the pattern matches anywhere in the text: "New Folder" is flagged for its
            // space, "Docs2" is not, and an empty string is not.
            return FORBIDDEN_PATTERNS.any { pattern ->
                pattern.containsMatchIn(text)
            }
        }
    }
}
