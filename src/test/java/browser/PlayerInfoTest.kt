/*
 * Each test writes a signature key into the app's DataStore, calls a link-reading use case taken
 * from the running Koin graph, and checks the first Result its flow emits. The local API server
 * checks signatures against the key it was given when built, and serves the pages of the folder
 * server whose base URL it is handed. A matching key gives Success with a title and variants.
 * Another key gives an HTTP 403 Failure, and a page without media gives an HTTP 404.
 */
package browser

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import result.Result
import testing.serveFolder
import java.io.File

/**
 * TikTok and YouTube links through the use cases the browser calls for them: the status service
 * signed with the key the remote config gave the app, then the player, against the local stand-in
 * reading the start's example pages.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerInfoTest {

    /**
     * Field initializers run in declaration order, so the port property and the server's key are
     * set, and the folder server is wired in, before koin is read or any test runs.
     */
    private val api = LocalApiServer().also {
        System.setProperty(ClientDefinition.LOCAL_API_PORT, it.port.toString())
        it.setSignatureKey("sea-key-42")
    }

    /**
     * Port 0 lets the OS pick a free port; the real one is read back from the bound address to
     * build the base URL.
     */
    private val site = serveFolder(File("src/test/start-site"), 0).also { api.setPages("http://localhost:${it.address.port}/") }

    private val koin = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        // Clearing the WorkManager delegate leaves no instance from this test for the next test's
        // application.
        WorkManagerImpl.setDelegate(null)
        site.stop(0)
        api.close()
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
    }

    /** The key GetUpdateUrlAndSaveConfigsUseCase keeps from the remote config's sf_ios_mobile_key. */
    private fun storeKey(key: String) = runBlocking {
        // runBlocking waits until the edit is written, so the use case called next already sees
        // the key.
        koin.get<DataStore<Preferences>>().edit { it[GetInfoFromYoutubeUseCase.SIGNATURE_KEY] = key }
    }

    @Test
    fun aTikTokVideoPageGivesItsAudioAndVideosInTheirQualities() {
        storeKey("sea-key-42")
        val result = runBlocking { koin.get<GetInfoFromChannelUseCase>()("https://www.tiktok.com/@sea/video/7301234567890").first() }

        val content = (result as Result.Success).content.single()
        assertEquals("Waves at dusk", content.title)
        // Audio comes first with an empty quality, then the videos from 720p down to 360p.
        assertEquals(listOf("m4a" to "", "mp4" to "720p", "mp4" to "360p"), content.variants.map { it.extension to it.quality })
        assertTrue(content.variants.first().firstUrl.endsWith("/media/waves.m4a"))
    }

    @Test
    fun aSignatureMadeWithAnotherKeyIsRefused() {
        storeKey("an-old-key")
        val result = runBlocking { koin.get<GetInfoFromChannelUseCase>()("https://www.tiktok.com/@sea/video/7301234567890").first() }

        assertTrue(result.toString(), (result as Result.Failure).reason.startsWith("HTTP 403"))
    }

    @Test
    fun aYouTubeWatchPageGivesItsVideo() {
        storeKey("sea-key-42")
        val result = runBlocking { koin.get<GetInfoFromYoutubeUseCase>()("https://m.youtube.com/watch?v=rainOnGlass").first() }

        val content = (result as Result.Success).content.single()
        assertEquals("Rain on the window", content.title)
        assertEquals(listOf("mp4"), content.variants.map { it.extension })
        assertTrue(content.variants.single().firstUrl.endsWith("/media/rain.mp4"))
    }

    @Test
    fun aYouTubePageWithoutMediaGivesNone() {
        storeKey("sea-key-42")
        val result = runBlocking { koin.get<GetInfoFromYoutubeUseCase>()("https://m.youtube.com/shorts/catNap_0001").first() }

        assertTrue(result.toString(), (result as Result.Failure).reason.startsWith("HTTP 404"))
    }
}
