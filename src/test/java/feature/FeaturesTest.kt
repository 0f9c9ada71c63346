/*
 * Checks the feature flag pipeline. Remote config values are fetched, saved to the data store,
 * read back per flag and as a key set, and logged as an app_features event. fetchAndSave seeds the
 * remote values and runs the fetch-and-save use case to its first emission, so the save has
 * happened before has and the key-set read query the stored result. Koin is started per instance
 * with the data store, remote config, feature and analytics modules, and stopped after each test.
 */
package feature

import analytics.AnalyticsModule
import android.app.Application
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import datastore.DataStoreModules
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xn.RemoteConfigModule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val koin = startKoin {
        androidContext(context)
        modules(
            DataStoreModules.dataStoreModule,
            RemoteConfigModule.remoteConfigModule,
            FeatureModule.module,
            AnalyticsModule.module
        )
    }.koin

    @After
    fun tearDown() = stopKoin()

    // The fetch reports back on the main looper, so the flow is collected elsewhere while the
    // looper runs.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> firstOf(flow: Flow<T>): T {
        // Completed from the IO coroutine with the flow's first value. The test thread only polls
        // it.
        val result = CompletableDeferred<T>()
        CoroutineScope(Dispatchers.IO).launch { result.complete(flow.first()) }
        // 500 passes with a 10 ms sleep give roughly five seconds before failing. The check runs
        // before each idle, so an immediate result returns at once. getCompleted, the reason for
        // the opt-in, is only reached once isCompleted is true, since it throws otherwise.
        repeat(500) {
            if (result.isCompleted) return result.getCompleted()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("flow emitted nothing")
    }

    private fun fetchAndSave(remote: Map<String, String>) {
        // Replaces the remote values the next fetch sees. The use case's emission is awaited only
        // so that saving has finished.
        FirebaseRemoteConfig.getInstance().setRemoteValues(remote)
        firstOf(koin.get<GetAndSaveFeaturesUseCase>().invoke())
    }

    private fun has(flag: FeatureFlag) = firstOf(koin.get<HasFeatureUseCase>().invoke(flag))

    @Test
    fun remoteFlagsAreSavedReadAndLogged() {
        // The expected key set below shows the mapping: "true" and "on" are both kept, while
        // "false" is dropped.
        fetchAndSave(mapOf("feature_new_files" to "true", "feature_test" to "false", "feature_paywall_trial" to "on"))

        assertEquals(true, has(FeatureFlag.NEW_FILES))
        assertEquals(false, has(FeatureFlag.TEST))
        assertEquals(setOf("feature_new_files", "feature_paywall_trial"), firstOf(koin.get<GetFeaturesUseCase>().invoke()))
        val event = FirebaseAnalytics.getInstance(context).getLoggedEvents().last()
        assertEquals("app_features", event.name)
        // The logged value is the saved keys without their feature_ prefix, joined by 0; here
        // new_files and paywall_trial give new_files0paywall_trial.
        assertEquals("new_files0paywall_trial", event.params.getString("features"))
    }

    @Test
    fun aFlagTurnedOffIsDroppedAndNoFlagsLogEmpty() {
        fetchAndSave(mapOf("feature_subscription" to "true"))
        assertEquals(true, has(FeatureFlag.SUBSCRIPTION))

        // An empty remote map replaces the saved set instead of merging with it, so SUBSCRIPTION
        // reads false afterwards.
        fetchAndSave(emptyMap())

        assertEquals(false, has(FeatureFlag.SUBSCRIPTION))
        // With no flags saved, the features parameter is the literal string empty.
        assertEquals("empty", FirebaseAnalytics.getInstance(context).getLoggedEvents().last().params.getString("features"))
    }
}
