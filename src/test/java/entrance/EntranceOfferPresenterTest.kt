/*
 * Attaches the entrance offer presenter to an inert view and checks its side effects. The timer
 * banner state must turn enabled with time left within the configured duration, and an
 * entrance_offer_showed event must be logged. The presenter works asynchronously, so the test
 * idles the main looper in a loop until the banner turns on or 30 seconds pass. Koin is started by
 * a property initializer, once per test instance, and stopped after each test.
 */
package entrance

import analytics.AnalyticsModule
import android.app.Application
import android.os.Looper
import app.di.subscription.AuthServiceFactory
import app.di.subscription.EntranceOfferPresenterFactory
import app.di.subscription.SignInRepositoryFactory
import com.google.firebase.analytics.FirebaseAnalytics
import datastore.DataStoreModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.EntranceOfferPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.entranceoffer.EntranceOfferView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntranceOfferPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val koin = startKoin {
        androidContext(context)
        modules(DataStoreModules.dataStoreModule, AnalyticsModule.module, module {
            factory<EntranceOfferPresenter>(definition = EntranceOfferPresenterFactory)
            factory<SetStateTimerBannerUseCase>(definition = AuthServiceFactory)
            factory<GetStateTimerBannerUseCase>(definition = SignInRepositoryFactory)
        })
    }.koin

    @After
    fun tearDown() = stopKoin()

    /**
     * Invokes the use case and takes its first emission: a pair whose first is the enabled flag
     * and second the time left.
     */
    private fun timerBanner() = runBlocking { koin.get<GetStateTimerBannerUseCase>()().first() }

    @Test
    fun showingTheOfferLogsItAndStartsTheOneDayTimerBanner() {
        // Precondition: the banner starts disabled, so the later true is caused by attachView.
        assertEquals(false, timerBanner().first)
        // The analytics stand-in is shared by the JVM's tests, whose work may still be logging.
        val before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size

        // The view does nothing, so only the presenter's effects on stored state and analytics are
        // checked.
        koin.get<EntranceOfferPresenter>().attachView(object : EntranceOfferView {
            override fun dispatchAction() = Unit
            override fun close() = Unit
        })
        // Wall-clock deadline. Each pass idles the main looper, where posted work runs, then
        // sleeps 10 ms so background work can progress.
        val end = System.currentTimeMillis() + 30_000
        while (!timerBanner().first && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val (enabled, timeLeft) = timerBanner()
        assertTrue(enabled)
        // Time left must be at least 1 and no more than the full duration, since the timer has
        // started and some time may have passed.
        assertTrue(timeLeft in 1..GetStateTimerBannerUseCase.timerDurationMillis)
        // Only events logged after the snapshot count, so an earlier test's event cannot satisfy
        // this check.
        assertTrue(FirebaseAnalytics.getInstance(context).getLoggedEvents().drop(before).any { it.name == "entrance_offer_showed" })
    }
}
