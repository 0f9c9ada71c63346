/*
 * Puts a test on one of the two files screens: the old one inside the main activity's files tab,
 * or the new one set up over shared storage with only the NEW_FILES flag on.
 */
package testing

import android.app.AppOpsManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.storage.Storage
import com.example.savefromNew.R
import feature.FeatureFlag
import feature.HasFeatureUseCase
import files.FilesFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.koin.core.context.GlobalContext

/** Opens the main screen's files tab and returns the old files screen (NEW_FILES off) once its view is made. */
fun MainActivity.openOldFilesScreen(): FilesFragment {
    openTab(R.id.navigation_files)
    // The fragment is added under "files_tag" after the tab opens, so the wait covers both its
    // adding and the creation of its view.
    waitUntil { (supportFragmentManager.findFragmentByTag("files_tag") as? FilesFragment)?.view != null }
    return supportFragmentManager.findFragmentByTag("files_tag") as FilesFragment
}

/** The new files screen (NEW_FILES on) over the device's storage and media store; returns its download folder, made empty. */
fun emptyDownloadFolderOnNewFilesScreen(): File {
    // Access stays denied (MODE_IGNORED), and the feature set becomes NEW_FILES alone, replacing
    // any other flags already stored.
    setStorageAccess(AppOpsManager.MODE_IGNORED)
    sharedStorage()
    val koin = GlobalContext.get()
    runBlocking {
        koin.get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.NEW_FILES.key) }
    }
    return File(koin.get<Storage>().getDownloadPath()).apply { deleteRecursively(); mkdirs() }
}
