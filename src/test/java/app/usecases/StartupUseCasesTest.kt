/*
 * Tests the startup use cases against a Koin graph with the real DataStore, feature and
 * remote-config modules. The graph adds a subscription flow the test controls and a config mapper
 * that turns update data into a loopback URL. Feature flags are written straight into the
 * DataStore as a set of keys. StartShowUseCase then picks what a launch shows: entrance offer,
 * interstitial or paywall. GetUpdateUrlAndSaveConfigsUseCase reads the remote config, saves the
 * signature key and emits the update URL. Koin starts with each test instance and stops in
 * tearDown.
 */
package app.usecases

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.di.ComponentPresenterFactory
import app.di.subscription.ConfigAuthServiceFactory
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.ConfigMapper
import datastore.DataStoreModules
import entrance.IsNeedShowEntranceOfferUseCase
import feature.FeatureFlag
import feature.FeatureModule
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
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
import xn.RemoteConfigModule
import testing.waitUntil
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupUseCasesTest {

    // The subscription state the test sets; the user starts unpaid.
    private val subscription = MutableStateFlow(SelectionMode.INACTIVE)

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DataStoreModules.dataStoreModule, FeatureModule.module, RemoteConfigModule.remoteConfigModule, module {
            factory<IsNeedShowEntranceOfferUseCase>(definition = ConfigAuthServiceFactory)
            factory<GetUpdateUrlAndSaveConfigsUseCase>(definition = ComponentPresenterFactory())
            factory { StartShowUseCase(get(), get(), get(), get()) }
            // A single, so every StartShowUseCase instance reads the one subscription flow the
            // tests change.
            single<ContentRepository> { TestSubscription(subscription) }
            single<ConfigMapper> { TestConfigMapper }
        })
    }.koin

    private val dataStore = koin.get<DataStore<Preferences>>()

    @After
    fun tearDown() = stopKoin()

    private fun setFeatures(vararg flags: FeatureFlag) = runBlocking {
        // Replaces the whole feature set with the given flags' keys; calling it with no flags
        // clears them all.
        dataStore.edit { it[feature.HasFeatureUseCase.FEATURES_KEY] = flags.map { f -> f.key }.toSet() }
    }

    /**
     * StartShowUseCase is a factory, so each call builds a new use case and invokes it for its
     * flow.
     */
    private fun startShow() = koin.get<StartShowUseCase>()()

    @Test
    fun aLaunchGetsTheEntranceOfferAloneThenTheInterstitialWithinADay() = runBlocking {
        setFeatures(FeatureFlag.REMOVE_START_INTERSTITIAL, FeatureFlag.ENTRANCE_OFFER)

        // The flow build() runs on the IO dispatcher, collected on one thread whose queue tells when
        // it has nothing left to do.
        val queue = LinkedBlockingQueue<Runnable>()
        // A one-thread pool whose queue the test can see, so it can tell when the collector has
        // run all its pending work.
        val thread = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, queue)
        val shown = CopyOnWriteArrayList<StartShowType>()
        // Collects every screen the producer's flow emits, not just the first, so a second
        // emission after the later write would be caught.
        val collecting = launch(thread.asCoroutineDispatcher()) { koin.get<StartShowUseCase>().producer()().toList(shown) }
        waitUntil { shown.isNotEmpty() }
        // Written after the offer's marks; no write picks another screen.
        dataStore.edit { it[longPreferencesKey("a_later_write")] = 1L }
        // A submitted check runs only after everything queued before it, so looping until the
        // queue is empty means the write has been handled.
        do { val idle = thread.submit(Callable { queue.isEmpty() }).get() } while (!idle)
        // The collection is cancelled rather than awaited, and the pool shut down so its thread
        // does not outlive the test.
        collecting.cancelAndJoin()
        thread.shutdown()

        // Only the entrance offer was emitted; the later DataStore write produced no second
        // screen.
        assertEquals(listOf(StartShowType.ENTRANCE_OFFER), shown)
        // A second launch gets the interstitial now that the offer has been shown.
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())
    }

    @Test
    fun paywallOnlyForUnpaidUsersWithTheFlag() = runBlocking {
        // No flags set: the interstitial.
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())

        setFeatures(FeatureFlag.REMOVE_START_INTERSTITIAL)
        subscription.value = SelectionMode.ACTIVE
        // With the flag on, a paying user still gets the interstitial.
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())

        subscription.value = SelectionMode.INACTIVE
        // Flag on and the user unpaid: the paywall.
        assertEquals(StartShowType.PAYWALL, startShow().first())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun updateUrlComesFromTheConfigAfterTheSignatureKeyIsSaved() {
        // The update_data value is passed to TestConfigMapper.parse, which builds the expected
        // URL; sf_ios_mobile_key ends up under SIGNATURE_KEY.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("update_data" to "42", "sf_ios_mobile_key" to "secret-key")
        )
        val result = CompletableDeferred<String>()
        // The fetch reports back on the main looper, so the flow is collected elsewhere.
        CoroutineScope(Dispatchers.IO).launch {
            result.complete(koin.get<GetUpdateUrlAndSaveConfigsUseCase>()().first())
        }
        // Up to 500 rounds of about 10 ms, idling the main looper so the fetch's callback runs,
        // doing nothing further once the result is in.
        repeat(500) {
            if (!result.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        // getCompleted throws if the deferred never completed, so a timeout fails here.
        assertEquals("http://127.0.0.1/update/42", result.getCompleted())
        // The key was saved before the URL was emitted, so the DataStore already holds it.
        assertEquals("secret-key", runBlocking { dataStore.data.first()[GetInfoFromYoutubeUseCase.SIGNATURE_KEY] })
    }

    /**
     * Only selectionMode carries test state; the other members return one-value flows or do
     * nothing.
     */
    private class TestSubscription(private val mode: Flow<SelectionMode>) : ContentRepository {
        override fun selectionMode() = mode
        override fun loadUpdates() = flowOf(Unit)
        override fun loadContent() = flowOf(Unit)
        override val confirmed = flowOf(Unit)
        override val cancelled = flowOf(Unit)
        override fun showPaywall(fragmentManager: androidx.fragment.app.FragmentManager, scope: CoroutineScope, source: String) = Unit
        override fun showDisableAdsDialog(fragmentManager: androidx.fragment.app.FragmentManager) = Unit
    }

    /**
     * Builds the update URL from the raw config value; createIntent throws, so any call to it
     * fails the test.
     */
    private object TestConfigMapper : ConfigMapper {
        override fun parse(data: String) = flowOf("http://127.0.0.1/update/$data")
        override fun createIntent(url: String) = throw UnsupportedOperationException()
    }
}
