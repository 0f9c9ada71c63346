/*
 * Each test builds an AdvertisingApi from Koin after swapping in a ContentRepository with a fixed
 * SelectionMode, then drives it. Two tests run the interstitial path on a Robolectric
 * FragmentActivity; the third runs the rewarded-video close through RewardedVideoListener.
 * tearDown clears the activities, Koin and the WorkManager instance, so the next test's
 * application starts fresh.
 */
package ads

import ads.ironsource.Advertising
import ads.ironsource.AdvertisingApi
import ads.ironsource.RewardedVideoListener
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WorkManagerImpl
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.destroyActivities
import testing.tracked

/** AdvertisingApi from the App's graph; the subscription state comes from a test ContentRepository. */
@RunWith(RobolectricTestRunner::class)
class AdvertisingTest {

    @After
    fun tearDown() {
        destroyActivities()
        // Koin's global context would otherwise outlive the test, and starting Koin again for the
        // next application would fail.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Only selectionMode carries data: one emission of the fixed mode. The other flows complete
     * empty, and the dialog calls do nothing.
     */
    private class Subscription(private val mode: SelectionMode) : ContentRepository {
        override fun selectionMode() = flowOf(mode)
        override fun loadUpdates() = emptyFlow<Unit>()
        override fun loadContent() = emptyFlow<Unit>()
        override val confirmed = emptyFlow<Unit>()
        override val cancelled = emptyFlow<Unit>()
        override fun showPaywall(fragmentManager: FragmentManager, scope: CoroutineScope, source: String) = Unit
        override fun showDisableAdsDialog(fragmentManager: FragmentManager) = Unit
    }

    private fun advertising(mode: SelectionMode): AdvertisingApi {
        // Loaded before the lookup below, so the ContentRepository the graph hands out is this
        // one. The function's return type makes get resolve AdvertisingApi.
        loadKoinModules(module { single<ContentRepository> { Subscription(mode) } })
        return GlobalContext.get().get()
    }

    /** Inits the ads and asks for the start interstitial; answers whether the close callback ran. */
    private fun startInterstitial(ads: AdvertisingApi): Boolean {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get()
        var closed = false
        // Registered before init and the load, so a close during either is recorded.
        ads.addCloseCallback { closed = true }
        ads.init(activity, activity.lifecycleScope)
        ads.loadInterstitial(activity.lifecycleScope)
        // Runs the main-looper work the load posted, so the show and the close finish before
        // closed is read.
        shadowOf(Looper.getMainLooper()).idle()
        return closed
    }

    @Test
    fun unpaidShowsTheInterstitialAndRunsTheCloseCallback() {
        val ads = advertising(SelectionMode.INACTIVE)
        // The analytics stand-in keeps what earlier tests in this JVM logged.
        val logged = { FirebaseAnalytics.getInstance(GlobalContext.get().get()).getLoggedEvents().map { it.name } }
        // Counting first and dropping that many entries isolates this test's events. The ads_
        // filter ignores other events, and the order must be show, then close.
        val before = logged().size
        assertTrue(startInterstitial(ads))
        assertEquals(listOf("ads_interstitial_show", "ads_interstitial_close"), logged().drop(before).filter { it.startsWith("ads_") })
    }

    @Test
    fun activeSubscriptionShowsNoInterstitial() {
        assertEquals(false, startInterstitial(advertising(SelectionMode.ACTIVE)))
    }

    /**
     * The declared Unit keeps the test method void for JUnit; without it, runBlocking would return
     * the Boolean of the last first call.
     */
    @Test
    fun closedRewardedVideoSetsTheFlagThenClearsIt(): Unit = runBlocking {
        val ads = advertising(SelectionMode.INACTIVE) as Advertising
        // Called directly on the listener with an empty AdInfo; its work goes to the IO
        // dispatcher.
        RewardedVideoListener(ads, CoroutineScope(Dispatchers.IO)).onAdClosed(AdInfo())
        // Fails with TimeoutCancellationException if either value has not arrived within 5 s. The
        // two first calls are separate collections, and the second starts only after true was
        // seen.
        withTimeout(5_000) {
            ads.getSubscriptionStatus().first { it }
            ads.getSubscriptionStatus().first { !it }
        }
    }
}
