/*
 * Bound to a single AllFilesFragment. Each fragment result read under changed_path_key goes to
 * that fragment's presenter.openPath, with false as its second argument.
 */
package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.files.allfiles.AllFilesFragment

/**
 * Written from its caller: when the folder browser reports the folder that files were moved into
 * ("changed_path_key"), the all files page opens that folder with its breadcrumbs.
 */
class ChangeDirectoryListener(private val fragment: AllFilesFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing key becomes "" rather than null, so openPath is still called, with an empty
        // path.
        fragment.presenter.openPath(result.getString("changed_path_key").orEmpty(), false)
    }
}
