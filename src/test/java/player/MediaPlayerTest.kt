/*
 * Exercises the media player reached from the main screen. It covers opening a file from an intent
 * extra, the mini player's pause, resume and close, the notification and its service, the speed
 * and menu dialogs, opening a file from the new-files list, and a playlist from the shared file
 * list. wav() writes a minute of silence that the real ExoPlayer can play. openSong waits until
 * that file has played to its end. waitUntil polls because the player works on its own thread, and
 * each test destroys its activity and releases the player itself.
 */
package player

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.helper.FileItem
import app.helper.FileListStore
import app.helper.MainViewModel
import app.player.MediaPlayerFragment
import app.player.playlist.PlayListFragment
import navigation.OpenPlayerEvent
import org.koin.core.context.GlobalContext
import app.ui.player.SpeedDialogFragment
import belvotec.PlayerMenuDialog
import com.example.savefromNew.R
import net.galvivik.helper.feature.player.MediaPlayerNotificationService
import com.google.android.exoplayer2.Player
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import testing.setStorageAccess
import testing.emptyDownloadFolderOnNewFilesScreen
import androidx.viewpager2.widget.ViewPager2

/** The media player as the main screen opens it for a media file, on the App graph. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Ten seconds of real time in all; the final assertTrue fails the test if the condition
        // never held.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The player's own thread times its work by the clock that idling the main looper moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Sleeping hands real time to the player's thread between looper steps.
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    // A minute of 8 kHz mono 16-bit silence as a WAV file.
    private fun wav(file: File): File {
        // 8000 samples per second × 2 bytes × 60 s = 960000 bytes of sample data.
        val data = 8000 * 2 * 60
        // The 44-byte little-endian header: RIFF size 36 + data, a 16-byte fmt chunk with PCM
        // format 1, one channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2 and 16 bits,
        // then the data chunk's length.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        file.parentFile!!.mkdirs()
        // All-zero samples are silence for signed 16-bit PCM.
        file.writeBytes(header.array() + ByteArray(data))
        return file
    }

    private fun openSong(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, MediaPlayerFragment> {
        // Storage access is granted first so the app may read the file under Download.
        setStorageAccess(AppOpsManager.MODE_ALLOWED)
        val song = wav(File(Environment.getExternalStorageDirectory(), "Download/song.wav"))
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("extra_media_file_path", song.path)
        ).setup()
        var fragment: MediaPlayerFragment? = null
        // The fragment is reassigned on every poll, and the condition only holds once the whole
        // minute has played and the player has ENDED.
        waitUntil {
            fragment = controller.get().supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as MediaPlayerFragment?
            fragment?.presenter?.player?.playbackState == Player.STATE_ENDED
        }
        return controller to fragment!!
    }

    @Test
    fun aMediaFileOpensInThePlayerWhichPlaysAndPausesThroughItsPresenter() {
        val (controller, fragment) = openSong()
        val song = File(Environment.getExternalStorageDirectory(), "Download/song.wav")
        val presenter = fragment.presenter
        assertEquals(song.path, presenter.getCurrentPath())
        assertEquals(1, presenter.player.mediaItemCount)
        assertFalse(presenter.isVideo())
        assertEquals(song.name, fragment.binding.tvVideoTitle.text.toString())
        // The silent minute played through (the host's audio output takes it at once).
        assertEquals(60_000L, presenter.player.currentPosition)

        // The mini player's pause and resume (PausePlaybackClickListener, MultiActionClickListener).
        fragment.binding.ivCollapsePlayerPause.performClick()
        // The pause button only clears playWhenReady; the position stays at the end.
        assertFalse(presenter.player.playWhenReady)
        // The rewind from the end at 60000 ms lands at 45000 ms, a step back of 15 s, and the
        // player becomes READY again there.
        presenter.onRewind()
        waitUntil { presenter.player.playbackState == Player.STATE_READY }
        assertEquals(45_000L, presenter.player.currentPosition)
        fragment.binding.ivCollapsePlayerResume.performClick()
        assertTrue(presenter.player.playWhenReady)
        // After resuming, the position moves past 45000, which shows that playback really
        // continued.
        waitUntil { presenter.player.currentPosition > 45_000L }

        // The close button (PresenterStateClickListener) stops the player and takes the screen off.
        fragment.binding.ivClose.performClick()
        // The close button stops the player synchronously, while removing the fragment happens
        // later and is polled for.
        assertEquals(Player.STATE_IDLE, presenter.player.playbackState)
        waitUntil { controller.get().supportFragmentManager.findFragmentByTag("MediaPlayerFragment") == null }

        controller.pause().stop().destroy()
        // The presenter's player outlives the destroyed activity, so the test releases it.
        presenter.player.release()
    }

    @Test
    fun whilePlayingTheNotificationRunsTheServiceAndItsControlsTheSpeedAndMenuActOnThePlayer() {
        val (controller, fragment) = openSong()
        val presenter = fragment.presenter
        // Paused, rewound and READY, so the notification offers a Play action instead of Pause.
        fragment.binding.ivCollapsePlayerPause.performClick()
        presenter.onRewind()
        waitUntil { presenter.player.playbackState == Player.STATE_READY }

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        lateinit var posted: Notification
        // Waits for a notification on the "Player" channel with a Play action and keeps it in
        // posted for the steps below.
        waitUntil {
            notifications.allNotifications.firstOrNull { it.channelId == "Player" }?.also { posted = it }
                ?.actions?.any { it.title == "Play" } == true
        }
        // Posting the notification also started MediaPlayerNotificationService, which is the next
        // recorded service start.
        assertEquals(MediaPlayerNotificationService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        // Sending the Play action's PendingIntent resumes playback, seen as playWhenReady turning
        // true.
        posted.actions.first { it.title == "Play" }.actionIntent.send()
        waitUntil { presenter.player.playWhenReady }
        // The notification's tap reaches the open main screen (single top), which expands the player again.
        presenter.collapse()
        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap intent carries FLAG_ACTIVITY_SINGLE_TOP, so it reaches the existing main screen.
        // controller.newIntent delivers it the same way.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
        controller.newIntent(tap)
        waitUntil { !presenter.collapsed }

        // The speed button (FragmentClickListener) opens the speed dialog.
        fragment.requireView().findViewById<View>(R.id.tv_video_speed_rate_portrait)!!.performClick()
        // The speed dialog is added to the player fragment's parent manager, not its child
        // manager.
        waitUntil { fragment.parentFragmentManager.fragments.any { it is SpeedDialogFragment } }
        val speed = fragment.parentFragmentManager.fragments.first { it is SpeedDialogFragment } as SpeedDialogFragment
        speed.requireView().findViewById<View>(R.id.tv_speed_15)!!.performClick()
        // The 1.5 row sets the speed at once, while the dialog's dismissal happens later.
        assertEquals(1.5f, presenter.player.playbackParameters.speed)
        // Either removing or already detached counts as dismissed.
        waitUntil { speed.isRemoving || !speed.isAdded }

        // presenter.enabled is true before the menu row is used, so the later false is caused by
        // that row.
        assertTrue(presenter.enabled)
        // The menu button (FragmentActionClickListener) opens the menu for the file that plays.
        fragment.requireView().findViewById<View>(R.id.iv_audio_menu)!!.performClick()
        // The menu dialog lives in the player fragment's child manager and carries the playing
        // file's path.
        waitUntil { fragment.childFragmentManager.fragments.any { it is PlayerMenuDialog } }
        val menu = fragment.childFragmentManager.fragments.first { it is PlayerMenuDialog } as PlayerMenuDialog
        assertEquals(File(Environment.getExternalStorageDirectory(), "Download/song.wav").path, menu.presenter.filePath)
        // The llObsaTia row turns presenter.enabled off.
        menu.binding.llObsaTia.performClick()
        waitUntil { !presenter.enabled }

        controller.pause().stop().destroy()
        presenter.player.release()
    }

    @Test
    fun anAudioRowTappedOnTheNewFilesScreenOpensThePlayerShowingItsTitle() {
        // The WAV goes into the folder that the new-files screen reads from.
        wav(File(emptyDownloadFolderOnNewFilesScreen(), "tune.wav"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.findViewById<ViewPager2>(R.id.view_pager) != null }
        // Switches the files pager to page 3. FragmentStateAdapter tags that page's fragment "f3",
        // which is looked up below.
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(3, false)
        val files = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        var list: RecyclerView? = null
        // Waits until the list shows exactly one row, the tune, before clicking it.
        waitUntil { list = files.childFragmentManager.findFragmentByTag("f3")?.view?.findViewById(R.id.rv_video); list?.childCount == 1 }
        list!!.getChildAt(0).performClick()

        // The expanded audio player shows the track's title.
        var title: TextView? = null
        waitUntil { title = activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment")?.view?.findViewById(R.id.tv_audio_title); title?.text?.toString() == "tune.wav" }
        // isShown only holds if the title and all its parents are visible, which shows that the
        // audio player is expanded.
        assertTrue(title!!.isShown)
        val presenter = (activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as MediaPlayerFragment).presenter
        controller.pause().stop().destroy()
        presenter.player.release()
    }

    @Test
    fun theFilesQueueOpensAtItsItemWithAPlaylistOfItsNeighboursThatPlaysTheRowTapped() {
        setStorageAccess(AppOpsManager.MODE_ALLOWED)
        val songs = listOf("one.wav", "two.wav").map { wav(File(Environment.getExternalStorageDirectory(), "Download/$it")) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Two FileItems with a 60000 ms duration each are put in the shared FileListStore, which
        // the player queue is built from.
        GlobalContext.get().get<FileListStore>().setFiles(songs.map { FileItem(it.name, it.path, "wav", 0L, it.length(), 60_000L) })
        // OpenPlayerEvent(1) opens the queue at index 1, so two.wav plays first with both files in
        // the player.
        activity.viewModels<MainViewModel>().value.sendEvent(OpenPlayerEvent(1))

        var fragment: MediaPlayerFragment? = null
        waitUntil {
            fragment = activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as MediaPlayerFragment?
            fragment?.presenter?.player?.mediaItemCount == 2
        }
        val presenter = fragment!!.presenter
        waitUntil { presenter.getCurrentPath() == songs[1].path }

        // The next-track zone, shown with a playlist, opens it.
        val zone = fragment!!.requireView().findViewById<View>(R.id.cl_next_track_zone)!!
        // The next-track zone is visible because the queue has more than one item, and clicking it
        // opens the playlist.
        assertTrue(zone.isShown)
        zone.performClick()
        var playlist: PlayListFragment? = null
        // Waits until the playlist's adapter holds both files.
        waitUntil {
            playlist = fragment!!.childFragmentManager.fragments.firstOrNull { it is PlayListFragment } as PlayListFragment?
            (playlist?.view?.findViewById<RecyclerView>(R.id.rv_play_list)?.adapter?.itemCount ?: 0) == 2
        }
        val rows = playlist!!.requireView().findViewById<RecyclerView>(R.id.rv_play_list)!!
        // Measuring and laying the list out makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("one.wav", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The 60000 ms duration is shown as "01:00".
        assertEquals("01:00", first.findViewById<TextView>(R.id.tv_description)!!.text.toString())
        first.performClick()
        waitUntil { presenter.getCurrentPath() == songs[0].path }
        // A row's menu button opens the track menu for its file.
        first.findViewById<View>(R.id.iv_menu)!!.performClick()
        // The row's menu dialog is added to the playlist's child manager for that row's file.
        waitUntil { playlist!!.childFragmentManager.fragments.any { it is PlayerMenuDialog && it.presenter.filePath == songs[0].path } }

        // The controller's next and previous (SwitchClickListener, PlayerControlListener).
        fragment!!.requireView().findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_next)!!.performClick()
        waitUntil { presenter.getCurrentPath() == songs[1].path }
        fragment!!.requireView().findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_prev)!!.performClick()
        waitUntil { presenter.getCurrentPath() == songs[0].path }

        controller.pause().stop().destroy()
        presenter.player.release()
    }
}
