package files

import android.app.AppOpsManager
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import app.ui.downloads.DownloadsFragment
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.destroyActivities
import testing.tracked
import testing.waitUntil

/** The old files screen's downloads tab (files tab without NEW_FILES), under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class OldDownloadsTabTest {

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theDownloadsTabListsTheDownloadsFolder() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_IGNORED,
        )
        ShadowEnvironment.addExternalDir("emulated")
        val root = Environment.getExternalStorageDirectory()
        root.listFiles()?.forEach { it.deleteRecursively() }
        File(root, "Download").mkdirs()
        File(root, "Download/song.mp3").writeBytes(ByteArray(10))
        File(root, "Download/clip.mp4").writeBytes(ByteArray(10))
        File(root, "notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        activity.openTab(R.id.navigation_files)
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("files_tag") as? FilesFragment)?.view != null }
        val files = activity.supportFragmentManager.findFragmentByTag("files_tag") as FilesFragment
        val tabs = files.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals("Downloads", tabs.getTabAt(5)!!.text.toString())

        files.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(5, false)
        waitUntil { (files.childFragmentManager.findFragmentByTag("f5") as? DownloadsFragment)?.view != null }
        val list = files.childFragmentManager.findFragmentByTag("f5")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        // Only the downloads folder's files show.
        waitUntil { list.childCount == 2 }
        assertEquals(
            listOf("clip.mp4", "song.mp3"),
            (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }.sorted(),
        )
    }
}
