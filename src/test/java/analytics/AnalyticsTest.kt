/*
 * Checks the Analytics object built by AnalyticsModule against the events Firebase records and the
 * hits Google Analytics trackers record. Koin is started in the field initialiser, so each test
 * gets a new graph. A plain Application keeps the app's own startup from running, and stopKoin in
 * tearDown frees the global context.
 */
package analytics

import android.app.Application
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val analytics = startKoin {
        androidContext(context)
        modules(AnalyticsModule.module)
    }.koin.get<Analytics>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun logEventReachesFirebaseLowercased() {
        // Key and value are mixed-case; the assertions expect both lowercased.
        analytics.logEvent("files_file_open", mapOf("File_Format" to "MP4"))

        val event = FirebaseAnalytics.getInstance(context).getLoggedEvents().last()
        assertEquals("files_file_open", event.name)
        assertEquals("mp4", event.params.getString("file_format"))
    }

    @Test
    fun googleAnalyticsSplitsCategoryAndSendsSessionStartToBothTrackers() {
        analytics.trackers.forEach { it.init() }
        // The last two trackers are the ones init() just created; the first is taken as the main
        // tracker, the second as the session tracker.
        val (main, session) = GoogleAnalytics.getInstance(context).getTrackers().takeLast(2)

        analytics.logEvent("player_video_open", emptyMap())
        analytics.logEvent("main_screen_tab_files", emptyMap())
        analytics.logEvent("app_session_start", emptyMap())

        val hits = main.getSentHits()
        // The first two underscore-separated words become the category and the rest the action:
        // main_screen_tab_files gives main_screen and tab_files.
        assertEquals(listOf("player_video" to "open", "main_screen" to "tab_files", "app_session" to "start"),
            hits.map { it["&ec"] to it["&ea"] })
        // Only app_session_start reaches the session tracker, and it carries that tracker's own
        // client id as custom dimension 2.
        assertEquals(1, session.getSentHits().size)
        assertEquals(session.get("&cid"), session.getSentHits()[0]["&cd2"])
    }
}
