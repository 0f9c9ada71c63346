package app.usecases

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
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
            single<ContentRepository> { TestSubscription(subscription) }
            single<ConfigMapper> { TestConfigMapper }
        })
    }.koin

    private val dataStore = koin.get<DataStore<Preferences>>()

    @After
    fun tearDown() = stopKoin()

    private fun setFeatures(vararg flags: FeatureFlag) = runBlocking {
        dataStore.edit { it[feature.HasFeatureUseCase.FEATURES_KEY] = flags.map { f -> f.key }.toSet() }
    }

    private fun startShow() = koin.get<StartShowUseCase>()()

    @Test
    fun entranceOfferComesOnceThenTheInterstitialWithinADay() = runBlocking {
        setFeatures(FeatureFlag.REMOVE_START_INTERSTITIAL, FeatureFlag.ENTRANCE_OFFER)

        // Collected like the main screen does, until the choice settles on the interstitial.
        val shown = startShow().transformWhile { emit(it); it != StartShowType.INTERSTITIAL }.toList()

        assertEquals(StartShowType.ENTRANCE_OFFER, shown.first())
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())
    }

    @Test
    fun paywallOnlyForUnpaidUsersWithTheFlag() = runBlocking {
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())

        setFeatures(FeatureFlag.REMOVE_START_INTERSTITIAL)
        subscription.value = SelectionMode.ACTIVE
        assertEquals(StartShowType.INTERSTITIAL, startShow().first())

        subscription.value = SelectionMode.INACTIVE
        assertEquals(StartShowType.PAYWALL, startShow().first())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun updateUrlComesFromTheConfigAfterTheSignatureKeyIsSaved() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("update_data" to "42", "sf_ios_mobile_key" to "secret-key")
        )
        val result = CompletableDeferred<String>()
        // The fetch reports back on the main looper, so the flow is collected elsewhere.
        CoroutineScope(Dispatchers.IO).launch {
            result.complete(koin.get<GetUpdateUrlAndSaveConfigsUseCase>()().first())
        }
        repeat(500) {
            if (!result.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        assertEquals("http://127.0.0.1/update/42", result.getCompleted())
        assertEquals("secret-key", runBlocking { dataStore.data.first()[GetInfoFromYoutubeUseCase.SIGNATURE_KEY] })
    }

    private class TestSubscription(private val mode: Flow<SelectionMode>) : ContentRepository {
        override fun selectionMode() = mode
        override fun loadUpdates() = flowOf(Unit)
        override fun loadContent() = flowOf(Unit)
        override val confirmed = flowOf(Unit)
        override val cancelled = flowOf(Unit)
        override fun showPaywall(fragmentManager: androidx.fragment.app.FragmentManager, scope: CoroutineScope, source: String) = Unit
        override fun showDisableAdsDialog(fragmentManager: androidx.fragment.app.FragmentManager) = Unit
    }

    private object TestConfigMapper : ConfigMapper {
        override fun parse(data: String) = flowOf("http://127.0.0.1/update/$data")
        override fun createIntent(url: String) = throw UnsupportedOperationException()
    }
}
