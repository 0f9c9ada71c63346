/*
 * Shows the entrance offer dialog over a bare FragmentActivity. It checks that the offer logs its
 * show event and that "no thanks" closes it and sends ErrorEvent through MainViewModel's events.
 * Koin is started in the constructor with the data store and analytics modules plus factories
 * taken from app.di definitions, so the graph exists before Robolectric builds the activity.
 * tearDown destroys the tracked activities before stopping Koin.
 */
package entrance

import analytics.AnalyticsModule
import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelDefinition
import app.di.subscription.AuthServiceFactory
import app.di.subscription.EntranceOfferPresenterFactory
import app.helper.MainViewModel
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import datastore.DataStoreModules
import errors.ErrorEvent
import kotlinx.coroutines.launch
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.EntranceOfferPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.entranceoffer.EntranceOfferDialog
import testing.destroyActivities
import testing.tracked

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntranceOfferDialogTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * JUnit creates a new instance per test, so each test gets its own Koin start, matched by
     * stopKoin in tearDown. startKoin throws if a previous graph is still running.
     */
    init {
        startKoin {
            androidContext(context)
            modules(DataStoreModules.dataStoreModule, AnalyticsModule.module, module {
                factory<EntranceOfferPresenter>(definition = EntranceOfferPresenterFactory)
                factory<SetStateTimerBannerUseCase>(definition = AuthServiceFactory)
                factory<MainViewModel>(definition = ViewModelDefinition)
            })
        }
    }

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
    }

    @Test
    fun noThanksDismissesTheOfferAndSendsErrorEventToTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get()
        val events = ArrayList<Any>()
        // Collecting starts before the dialog exists, so an event sent on click is not missed.
        // Every emission is appended to events.
        activity.lifecycleScope.launch { activity.getViewModel<MainViewModel>().events.collect { events += it } }

        val dialog = EntranceOfferDialog()
        dialog.show(activity.supportFragmentManager, null)
        // Idling the main looper runs the fragment transaction and view setup, which is when the
        // show event is logged.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("entrance_offer_showed", FirebaseAnalytics.getInstance(context).getLoggedEvents().last().name)

        // requireViewById throws if the no-thanks view is missing, instead of returning null.
        dialog.requireView().requireViewById<android.view.View>(R.id.tv_no_thanks).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        // The list equality requires exactly one event, ErrorEvent. A duplicate or a different
        // event fails.
        assertEquals(listOf<Any>(ErrorEvent), events)
    }
}
