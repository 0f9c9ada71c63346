/*
 * Starts MainActivity with storage access denied and only NEW_FILES saved. It checks that the
 * files tab hosts FilesFragment with Downloads, Videos, Images and Audios tabs, in that order. The
 * flags are written into the app graph's data store before the activity is built. The permission
 * dialog is confirmed to be showing before the tab is opened by hand. tearDown destroys the
 * activity, stops Koin and clears the WorkManager delegate.
 */
package files

import android.app.AppOpsManager
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import testing.shownDialog
import testing.shows
import testing.waitUntil
import testing.setStorageAccess

/** The files tab of the main screen, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class FilesScreenTest {

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // A later test's night-mode change would re-create a live activity under another graph.
        controller?.destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun denyStorage() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
    }

    /**
     * Replaces the saved feature set with exactly the given flags' keys. With no arguments it
     * saves an empty set.
     */
    private fun setFeatures(vararg flags: FeatureFlag) = runBlocking {
        GlobalContext.get().get<DataStore<Preferences>>().edit {
            it[HasFeatureUseCase.FEATURES_KEY] = flags.map { f -> f.key }.toSet()
        }
    }

    @Test
    fun withNewFilesTheFilesTabShowsTheNewScreenWithItsFourTabs() {
        denyStorage()
        setFeatures(FeatureFlag.NEW_FILES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        // Without storage access the start stops at the permission dialog and selects no tab itself.
        val asks = activity.getString(R.string.permission_message)
        // The permission dialog must be showing with the permission message before the tab is
        // opened.
        shownDialog<AlertDialog>("the permission dialog") { it.shows(asks) }
        // Waits for hasNewFiles so that opening the tab leads to the new files screen.
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("files_tag") is app.files.FilesFragment }
        // The fragment can be attached before its tabs are laid out, so idling runs the remaining
        // posted work.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Reads the tab titles by index, so both the names and their order are checked.
        assertEquals(listOf("Downloads", "Videos", "Images", "Audios"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
