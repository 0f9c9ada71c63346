/*
 * Runs the four-page onboarding activity on a small hand-built Koin graph and checks paging,
 * finishing and the page-indicator dots. setUp registers the onboarding module together with an
 * Analytics and an IntentProvider whose intent names the main screen only by class name.
 * Robolectric records that launch without needing the main activity. The tests click the next
 * button, read the title and button texts, and turn each dot's tint into a label. The second test
 * recreates the activity to show that the current page and its tint survive a rebuild.
 */
package onboarding

import analytics.Analytics
import android.app.Application
import android.content.Intent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.onboarding.IntentProvider
import app.onboarding.OnboardingModuleHolder
import com.example.savefromNew.R
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.destroyActivities
import testing.tracked

/**
 * A plain Application replaces the app's own class, so nothing else starts Koin and the graph in
 * setUp is the only one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            modules(
                OnboardingModuleHolder.onboardingModule,
                module {
                    single { Analytics(androidContext()) }
                    // The app binds MainIntentProvider here; the main screen is named by class name.
                    single<IntentProvider> {
                        object : IntentProvider {
                            /**
                             * setClassName gives the intent only a component. The shadow records
                             * the start, so MAIN can be compared with the launched class name.
                             */
                            override fun createIntent() = Intent().setClassName(app, MAIN)
                        }
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
    }

    @Test
    fun pagesThroughToTheMainScreenAndCloses() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).tracked().setup().get()
        assertEquals(app.getString(R.string.onboarding_one_title), text(activity, R.id.tv_title))
        // Three clicks move from page one to page four, whose button reads the got-it text instead
        // of next.
        repeat(3) { next(activity) }
        assertEquals(app.getString(R.string.onboarding_four_title), text(activity, R.id.tv_title))
        assertEquals(app.getString(R.string.onboarding_got_it), text(activity, R.id.btn_next))
        // Before the last click no activity has been started, so the launch seen later comes from
        // the finishing click alone.
        assertNull(shadowOf(activity).nextStartedActivity)
        val analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(app)
        // The event count is taken before the finishing click, so drop(logged) searches only the
        // events that this click logs.
        val logged = analytics.getLoggedEvents().size

        // The last page's button (ChooserClickListener's onboarding branch) ends the onboarding.
        next(activity)
        assertTrue(analytics.getLoggedEvents().drop(logged).any { it.name == "onboarding_finish" })

        // The finish both starts the IntentProvider's main-screen intent and finishes the
        // onboarding activity.
        assertEquals(MAIN, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyTheCurrentPagesDotIsTintedAlsoAfterRecreation() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).tracked().setup()
        // On the first page only the first dot is tinted primary, and the same tints must come
        // back after recreation.
        assertEquals(listOf(PRIMARY, OFF, OFF, OFF), dots(controller.get()))
        controller.recreate()
        assertEquals(listOf(PRIMARY, OFF, OFF, OFF), dots(controller.get()))

        // One click and then a recreation must restore page two, not restart at page one, with the
        // second dot primary.
        next(controller.get())
        controller.recreate()
        assertEquals(app.getString(R.string.onboarding_two_title), text(controller.get(), R.id.tv_title))
        assertEquals(listOf(OFF, PRIMARY, OFF, OFF), dots(controller.get()))
    }

    private fun next(activity: OnboardingActivity) {
        activity.findViewById<android.view.View>(R.id.btn_next)!!.performClick()
    }

    private fun text(activity: OnboardingActivity, id: Int) =
        activity.findViewById<android.widget.TextView>(id)!!.text.toString()

    private fun dots(activity: OnboardingActivity) =
        listOf(R.id.iv_first_dot, R.id.iv_second_dot, R.id.iv_third_dot, R.id.iv_fourth_dot).map {
            // Reads each dot's tint default colour and maps it to PRIMARY or OFF. A missing tint
            // or any other colour maps to "none", so it fails the list comparison instead of
            // matching either label.
            when (ImageViewCompat.getImageTintList(activity.findViewById<ImageView>(it)!!)?.defaultColor) {
                ContextCompat.getColor(app, R.color.primary) -> PRIMARY
                ContextCompat.getColor(app, R.color.controls_disabled) -> OFF
                else -> "none"
            }
        }

    /**
     * Plain labels that make the dots lists readable in a failed assertion, plus the main screen's
     * class name that the provider launches.
     */
    private companion object {
        const val MAIN = "net.galvivik.helper.main.MainActivity"
        const val PRIMARY = "primary"
        const val OFF = "disabled"
    }
}
