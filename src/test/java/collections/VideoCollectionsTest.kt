/*
 * Drives MainActivity under Robolectric to check both video collections on the home page. A
 * Firestore document, plus image files named by its id, feeds the popular list once the
 * VIDEO_COLLECTIONS flag is written to DataStore. A feed page served by the local API server is
 * handed to the browser presenter, parsed into Room, and read back as the personal list on the
 * next home page. Tapping a personal item must load its watch URL in the browser fragment's web
 * view.
 */
package collections

import android.os.Looper
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.browser.ui.BrowserFragment
import app.di2.ClientDefinition
import app.home.presenter.HomeFragment
import com.example.savefromNew.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localapi.LocalApiServer
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.destroyActivities
import testing.tracked
import videocollection.YtVideoViewObject
import java.io.File
import java.net.URL
import testing.waitUntil

/** The video collections on the home page: popular ones from Firestore, the user's own parsed from the YouTube pages opened. */
@RunWith(RobolectricTestRunner::class)
class VideoCollectionsTest {

    /**
     * The local API server's port is published under ClientDefinition.LOCAL_API_PORT during
     * construction, before any activity is built.
     */
    private val api = LocalApiServer().also { System.setProperty(ClientDefinition.LOCAL_API_PORT, it.port.toString()) }

    @After
    fun tearDown() {
        // Activities are destroyed first, so no screen is still running when the Koin graph is
        // stopped.
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        api.close()
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
    }

    /**
     * The tag browser_tag names the HomeFragment in the activity's fragment manager; inside its
     * child manager the same tag names the BrowserFragment.
     */
    private fun home(): HomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).tracked().setup().get()
        waitUntil("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
    }

    private fun HomeFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)!!

    /**
     * Casts every adapter item to YtVideoViewObject, so a list holding any other item type fails
     * here.
     */
    private fun RecyclerView.items() = (adapter as videocollection.YtVideoAdapter).items.map { it as YtVideoViewObject }

    @Test
    fun theCollectionsShowWithTheFlagFromFirestoreAndFromTheYouTubePagesOpenedAndATapOpensTheVideo() {
        // A popular video in Firestore, its images in the storage bucket under the document's id.
        val id = runBlocking {
            FirebaseFirestore.getInstance().collection("video_collections").add(
                mapOf("category" to "POPULAR", "title" to "Ocean sunrise", "channelName" to "Nature", "viewCount" to 2_500_000, "duration" to "3:10"),
            ).await().id
        }
        for (folder in listOf("Channel Icons", "Background Images")) {
            File(FirebaseStorage.getInstance().bucketDirectory, "Video Collections/$folder/$id.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1))
        }

        var home = home()
        val block = home.childFragmentManager.findFragmentById(R.id.fcv_video_collections)!!.requireView()
        // Idling the main looper runs queued main-thread work first; with no flag written yet, the
        // block must be hidden.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(block.isShown)

        // With the flag on, the popular collection shows.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.VIDEO_COLLECTIONS.key) } }
        waitUntil("the popular videos") { home.list(R.id.rv_popular_collection).adapter?.itemCount?.let { it > 0 } == true }
        val popular = home.list(R.id.rv_popular_collection).items().single { it.url.endsWith(id) }
        // 2,500,000 views are shortened to 2.5M and joined to the channel name with a bullet.
        assertEquals("Nature • 2.5M views", popular.subtitle)
        assertTrue(popular.channelIconUrl.startsWith("file:"))
        assertTrue(block.isShown)

        // A YouTube feed page opened in the browser: the web view hands its HTML over.
        val page = URL("http://127.0.0.1:${api.port}/youtube/feed?videos=" +
            java.net.URLEncoder.encode("abc123XYZ_0|Cats & dogs|Pets TV|1234|4:05;def456XYZ_1|Rain sounds|Calm|999|10:00:00", "UTF-8")).readText()
        // The feed page fetched above lists two videos, each as id|title|channel|views|duration
        // with entries split by ';'. It is URL-encoded so '&' and '|' survive the query. The
        // browser tab is opened next so that its presenter can receive that HTML.
        home.openBrowser("https://m.youtube.com/")
        waitUntil("the browser") { home.childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        (home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment).presenter.trackPageOpen("https://m.youtube.com/", page)

        // The next open reads the parsed videos from Room, once the parser has stored them.
        val dao = GlobalContext.get().get<YtVideoDatabase>().videoDao()
        waitUntil("the parsed videos in Room") { runBlocking { dao.loadVideos().size } == 2 }
        destroyActivities()
        home = home()
        waitUntil("the personal videos") { home.list(R.id.rv_personal_collection).adapter?.itemCount == 2 }
        val personal = home.list(R.id.rv_personal_collection).items()
        assertEquals(setOf("Cats & dogs", "Rain sounds"), personal.map { it.title }.toSet())
        val cats = personal.single { it.title == "Cats & dogs" }
        // 1234 views shorten to 1.2K, while the duration 4:05 passes through unchanged.
        assertEquals("Pets TV • 1.2K views", cats.subtitle)
        assertEquals("4:05", cats.duration)
        // Both image URLs are built from the video id abc123XYZ_0, the background as an hq720
        // thumbnail path.
        assertEquals("https://i.ytimg.com/vi/abc123XYZ_0/hq720.jpg", cats.backgroundImageUrl)
        assertEquals("https://yt3.ggpht.com/ytc/AVabc123XYZ_0=s68-c-k", cats.channelIconUrl)

        // A tap opens the watch page in the browser tab.
        val list = home.list(R.id.rv_personal_collection)
        // Measuring and laying out the list makes it create view holders, which
        // findViewHolderForAdapterPosition needs; without them it returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(personal.indexOf(cats))!!.itemView.performClick()
        // The wait ends once the web view's last loaded URL is the watch page for the tapped
        // video's id.
        waitUntil("the video in the browser") {
            (home.childFragmentManager.findFragmentByTag("browser_tag") as? BrowserFragment)?.view
                ?.findViewById<WebView>(R.id.wv_content)?.let { shadowOf(it).lastLoadedUrl } == "https://m.youtube.com/watch?v=abc123XYZ_0"
        }
    }
}
