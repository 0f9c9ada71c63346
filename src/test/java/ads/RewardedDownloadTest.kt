/*
 * Checks, under Robolectric, that closing a rewarded video starts the download chosen in the
 * quality dialog. The test gives the device a Wi-Fi network and opens the dialog for a one-variant
 * Content on a themed AppCompatActivity. It confirms no download row exists yet, then calls the
 * rewarded-video listener's onAdClosed. Finally it polls the Koin-provided Database until a row
 * appears. The Koin graph comes from GlobalContext, so tearDown stops it and clears WorkManager's
 * delegate before the next test.
 */
package ads

import ads.ironsource.Advertising
import ads.ironsource.AdvertisingApi
import ads.ironsource.RewardedVideoListener
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WorkManagerImpl
import app.download.ui.QualityDialog
import com.example.savefromNew.R
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.destroyActivities
import testing.tracked

/** A closed rewarded video sets the rewarded flag, which starts the quality dialog's pro download. */
@RunWith(RobolectricTestRunner::class)
class RewardedDownloadTest {

    @After
    fun tearDown() {
        // Tracked activities are destroyed before Koin is stopped.
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Reads the current download rows once: first() takes one emission of the DAO's flow, and
     * runBlocking lets the polling loop call it synchronously.
     */
    private fun rows() = runBlocking { GlobalContext.get().get<Database>().downloadDao().getAll().first() }

    @Test
    fun aClosedRewardedVideoStartsTheChosenDownload() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The active network reports Wi-Fi transport, so any connectivity check made while
        // downloading sees a network.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The theme is applied before setup() runs onCreate, since AppCompatActivity needs an
        // AppCompat theme at that point.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).tracked()
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // A single mp4 1080p variant, so the dialog has only one quality to choose.
        val content = Content("Pro clip", "example", "", listOf(Content.Variant(Content.ActionAfter.NONE, "mp4", "1080p", "http://127.0.0.1:9/clip.mp4")))
        QualityDialog.newInstance(content).show(activity.supportFragmentManager, null)
        // Runs pending main-looper work so the dialog is attached before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the dialog alone stores no download; only the reward does.
        assertTrue(rows().isEmpty())

        // The ad SDK reports the rewarded video closed, as after the user watched it.
        RewardedVideoListener(GlobalContext.get().get<AdvertisingApi>() as Advertising, activity.lifecycleScope).onAdClosed(AdInfo())
        // Polls for up to ten seconds, idling the main looper each round, because the row is
        // written some time after onAdClosed returns.
        val end = System.currentTimeMillis() + 10_000
        while (rows().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails on zero rows or on more than one, so exactly one download was stored,
        // named after the content's title.
        assertEquals("Pro clip", rows().single().name)
    }
}
