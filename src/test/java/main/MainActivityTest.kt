/*
 * Drives MainActivity under Robolectric to check the bottom navigation's tab order and how
 * setFilesBadge maps scan results onto the badge views. A Success count above nine is shown as a
 * capped label, while Failure hides the count and shows the pause icon instead.
 */
package main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.helper.ScanResult
import com.example.savefromNew.R
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.destroyActivities
import testing.tracked

/** The main screen under the manifest's App: its two tabs and the files badge. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Destroys the tracked activities first, then stops Koin and clears the WorkManager delegate,
     * so the next test builds a fresh app graph.
     */
    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun showsBothTabsAndTheFilesBadge() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).tracked().setup().get()
        val navigation = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)!!
        // Item ids are compared in menu order, so reordering or adding a tab fails this check.
        assertEquals(listOf(R.id.navigation_browser, R.id.navigation_files), (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })

        // Twelve is more than one digit allows, so the badge is expected to read "9+" rather than
        // "12".
        activity.setFilesBadge(ScanResult.Success(12))
        val count = navigation.findViewById<TextView>(R.id.tv_count)!!
        assertEquals("9+", count.text.toString())
        assertEquals(View.VISIBLE, count.visibility)

        // Failure reuses the count view found above, so the same view must be hidden rather than
        // replaced.
        activity.setFilesBadge(ScanResult.Failure)
        assertEquals(View.GONE, count.visibility)
        assertEquals(View.VISIBLE, navigation.findViewById<ImageView>(R.id.iv_pause)!!.visibility)
    }
}
