/*
 * Runs with the manifest's App as the Robolectric application, so App's own startup builds the
 * Koin graph, initialises WorkManager and starts the analytics trackers. The test then reads these
 * back from GlobalContext and the Google Analytics instance.
 */
package app

import analytics.Analytics
import android.app.AlarmManager
import androidx.work.WorkManager
import com.google.android.gms.analytics.GoogleAnalytics
import kotlinx.serialization.json.Json
import net.galvivik.helper.App
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // App starts Koin and WorkManager, whose instances outlive the test in this JVM.
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun manifestApplicationStartsTheKoinGraph() {
        // No @Config here, so Robolectric creates the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<AlarmManager>())
        // Resolving Json fails the test if the graph lacks it; the value itself is not checked.
        koin.get<Json>()
        // workManagerFactory() initialised WorkManager with Koin's worker factory.
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()))
        // The app started the trackers, so an event reaches Google Analytics too.
        koin.get<Analytics>().logEvent("app_start", emptyMap())
        // As in AnalyticsTest, the second-to-last tracker is the main one; app_start is sent with
        // the action start.
        val main = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers().takeLast(2).first()
        assertEquals("start", main.getSentHits().last()["&ea"])
    }
}
