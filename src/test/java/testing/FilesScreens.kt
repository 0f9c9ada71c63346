package testing

import com.example.savefromNew.R
import files.FilesFragment
import net.galvivik.helper.main.MainActivity

/** Opens the main screen's files tab and returns the old files screen (NEW_FILES off) once its view is made. */
fun MainActivity.openOldFilesScreen(): FilesFragment {
    openTab(R.id.navigation_files)
    waitUntil { (supportFragmentManager.findFragmentByTag("files_tag") as? FilesFragment)?.view != null }
    return supportFragmentManager.findFragmentByTag("files_tag") as FilesFragment
}
