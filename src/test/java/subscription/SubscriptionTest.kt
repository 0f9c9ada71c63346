/*
 * Robolectric tests that read the subscription state from the app's running Koin graph while a
 * LocalApiServer plays the backend. Each test points the client at the server's port before the
 * graph is used, switches the subscription feature through the preferences DataStore, and reads
 * every flow through firstOf, which keeps the main looper running until a value arrives. After
 * each test the server closes, Koin stops and the WorkManager delegate is cleared, so the next
 * test starts on a fresh graph.
 */
package subscription

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import com.google.firebase.firestore.FirebaseFirestore
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.SnapshotStore
import subscription3.SubscriptionCredentials
import updates.PromoSource
import updates.UpdateChecker

/** The subscription state through the app's own Koin graph, as the manifest's App starts it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    /**
     * One server per test instance; JUnit makes a new instance for every test, and tearDown closes
     * it.
     */
    private val server = LocalApiServer()
    /**
     * Getters rather than stored values: Koin is stopped after every test, so each read goes to
     * the graph that is current.
     */
    private val koin get() = GlobalContext.get()
    private val store get() = koin.get<KeyValueStore>()

    @Before
    fun pointAtLocalServer() {
        // Set as a system property so the client's definition can find the port when Koin builds
        // it.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    // Firestore's stand-in answers through the main looper, so flows are collected elsewhere
    // while the looper runs.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> firstOf(flow: Flow<T>): T {
        // Completed from an IO coroutine, because blocking the test thread on first() would also
        // stop the main looper the flow depends on.
        val result = CompletableDeferred<T>()
        CoroutineScope(Dispatchers.IO).launch { result.complete(flow.first()) }
        // Up to 1000 rounds of idling the looper and sleeping 10 ms, so a flow gets at least ten
        // seconds before the test fails.
        repeat(1000) {
            if (result.isCompleted) return result.getCompleted()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("flow emitted nothing")
    }

    /**
     * Writes the feature set as exactly this one flag or none, replacing any other flags already
     * stored.
     */
    private fun setSubscriptionFeature(on: Boolean) = runBlocking {
        koin.get<DataStore<Preferences>>().edit {
            it[HasFeatureUseCase.FEATURES_KEY] = if (on) setOf(FeatureFlag.SUBSCRIPTION.key) else emptySet()
        }
    }

    @Test
    fun contentRepositoryIsTheSubscriptionApiAndStaysUnpaid() {
        val repository = koin.get<ContentRepository>()
        assertTrue(repository is SubscriptionApiImpl)
        // With the feature off the mode is NONE; with it on but nothing paid, it is INACTIVE.
        assertEquals(SelectionMode.NONE, firstOf(repository.selectionMode()))

        setSubscriptionFeature(true)
        assertEquals(SelectionMode.INACTIVE, firstOf(repository.selectionMode()))

        // The start-up geo step stores the country the server names.
        firstOf(repository.loadContent())
        assertEquals("US", firstOf(koin.get<SnapshotStore>().getGeoCode()))
    }

    @Test
    fun savedCredentialsAreCheckedWithTheServer() {
        setSubscriptionFeature(true)
        val repository = koin.get<ContentRepository>()
        // Credentials for an invoice the server doesn't know as paid, so the first status check
        // leaves the mode INACTIVE.
        firstOf(store.saveCredentials(SubscriptionCredentials("inv-1", "user@example.com")))

        firstOf(repository.loadUpdates())
        assertEquals(SelectionMode.INACTIVE, firstOf(repository.selectionMode()))

        // The users collection holds a newer invoice id for the e-mail, which the server knows as
        // paid: the update checker takes it over and the status update stores ACTIVE.
        FirebaseFirestore.getInstance().collection("users")
            .add(mapOf("email" to "user@example.com", "invoiceId" to "inv-2"))
        server.setPaid("inv-2", "user@example.com")
        firstOf(koin.get<UpdateChecker>().observe())
        assertEquals(SubscriptionCredentials("inv-2", "user@example.com"), firstOf(store.getCredentials()))
        firstOf(repository.loadUpdates())
        assertEquals(SelectionMode.ACTIVE, firstOf(repository.selectionMode()))
    }

    @Test
    fun oldStatusMigratesToTheFlag() {
        val oldKey = stringPreferencesKey("key_subscription_status")
        // Each pair is an old stored status and whether the migrated flag should be true: "A" and
        // "true" give true, "C" gives false.
        for ((old, active) in listOf("A" to true, "C" to false, "true" to true)) {
            runBlocking { koin.get<DataStore<Preferences>>().edit { it[oldKey] = old } }
            firstOf(koin.get<PromoSource>().observe())
            // The old value is the assertion message, so a failure names the case that broke.
            assertEquals(old, active, firstOf(store.getSubscriptionStatus()))
        }
    }
}
