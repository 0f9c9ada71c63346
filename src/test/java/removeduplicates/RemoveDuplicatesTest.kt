/*
 * Drives the remove-duplicates UI. The first test writes the feature flag before MainActivity
 * starts and waits for the home fragment, tagged browser_tag, to show the tip. Clicking the tip
 * opens the tutorial as a child fragment, and the Next button pages it on once and then closes it.
 * The second test hosts DuplicatesInDevelopmentFragment in a bare FragmentActivity and checks that
 * it closes by both routes. tearDown destroys activities built through tracked() before stopping
 * Koin.
 */
package removeduplicates

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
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
import org.robolectric.Shadows.shadowOf
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import removeduplicates.ui.RemoveDuplicatesFragment
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import testing.destroyActivities
import testing.tracked
import testing.waitUntil

/** With its flag on, the home page's tip opens the remove-duplicates tutorial, which pages on and closes. */
@RunWith(RobolectricTestRunner::class)
class RemoveDuplicatesTest {

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun tipOpensTheTutorialWhichPagesOnAndCloses() {
        runBlocking {
            // Replaces the stored feature set with just this flag, before the activity exists.
            GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.REMOVE_DUPLICATES.key) }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).tracked().setup().get()
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the wait covers the home page loading asynchronously.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("browser_tag")?.view?.findViewById<View>(R.id.tip_how_to_remove_duplicates)?.isShown == true }
        val home = activity.supportFragmentManager.findFragmentByTag("browser_tag")!!
        home.requireView().findViewById<View>(R.id.tip_how_to_remove_duplicates)!!.performClick()

        waitUntil { home.childFragmentManager.fragments.any { it is RemoveDuplicatesFragment && it.view != null } }
        // The tutorial's view is captured once, and every later check reads the same view.
        val tutorial = home.childFragmentManager.fragments.first { it is RemoveDuplicatesFragment }.requireView()
        val next = tutorial.findViewById<Button>(R.id.btn_next)!!
        // On the first page the bottom remove button is hidden.
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.btn_remove_duplicates_bottom)!!.visibility)
        next.performClick()
        waitUntil { tutorial.findViewById<View>(R.id.btn_remove_duplicates_bottom)!!.isShown }
        // After one Next, the same button reads as the got-it label, and the navigation bar is
        // hidden.
        assertEquals(activity.getString(R.string.remove_duplicates_btn_got_it), next.text.toString())
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.navigation_bar)!!.visibility)

        next.performClick()
        // A second click on that button removes the tutorial from the home fragment's children.
        waitUntil { home.childFragmentManager.fragments.none { it is RemoveDuplicatesFragment } }
    }

    @Test
    fun inDevelopmentScreenClosesOnItsCloseIconAndOnBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get().apply {
            // Gives the activity a container with the id the transactions below target.
            setContentView(FrameLayout(this).apply { id = R.id.child_fragment_container })
        }
        fun open() = activity.supportFragmentManager.beginTransaction()
            .replace(R.id.child_fragment_container, DuplicatesInDevelopmentFragment()).addToBackStack(null).commit()
        fun shown() = activity.supportFragmentManager.fragments.any { it is DuplicatesInDevelopmentFragment }

        open()
        waitUntil { shown() }
        activity.findViewById<View>(R.id.iv_close)!!.performClick()
        waitUntil { !shown() }
        open()
        waitUntil { shown() }
        // Going through the dispatcher lets the fragment manager's registered back callback pop
        // the entry.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { !shown() }
    }
}
