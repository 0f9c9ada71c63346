/*
 * Runs the video to MP3 conversion end to end under Robolectric, using the system ffmpeg to make a
 * real input clip. The test starts conversions through StartConvertUseCase and polls WorkManager's
 * unique work for its state. It also collects ConvertProgressFlow in a main-dispatcher scope.
 * Every start reuses the same unique work name, so each wait reads the newest WorkInfo under that
 * name. tearDown cancels the collectors and the work, then stops Koin and clears the WorkManager
 * delegate, so the next test builds its own graph.
 */
package convert

import android.os.Environment
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.convert.di.ConvertProgressFlow
import app.convert.di.StartConvertUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import com.example.savefromNew.R
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import testing.waitUntil

/** Video to MP3 conversion on the App graph: the use case queues ConvertWorker, which runs ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class ConvertTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The progress collector and every start are launched into this scope, so tearDown's cancel
     * stops all of them together.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
        // Blocks on the cancel operation's result, so no worker is still running when Koin is
        // stopped below.
        WorkManager.getInstance(context).cancelAllWork().result.get()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Returns null until a conversion has been queued; with several entries under the name, the
     * last one is read as the current start.
     */
    private fun convertState() = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork(StartConvertUseCase.WORK_NAME).get().lastOrNull()?.state

    @Test
    fun aVideoIsConvertedToAnMp3BesideItWithProgressAndAgainUnderTheNextFreeNameAndAFailureIsTold() {
        val video = File(Environment.getExternalStorageDirectory(), "Download/clip.mp4").apply { parentFile!!.mkdirs() }
        // Makes a 3-second 64x64 clip with a 440 Hz tone. The merged output is read to its end so
        // the process cannot stall on a full pipe before waitFor.
        val made = ProcessBuilder(
            "ffmpeg", "-hide_banner", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=3",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", video.path
        ).redirectErrorStream(true).start().apply { inputStream.readBytes() }.waitFor()
        assertEquals(0, made)

        val seen = mutableListOf<Any>()
        GlobalContext.get().get<ConvertProgressFlow>().observeProgress().onEach { seen += it }.launchIn(scope)
        val start = GlobalContext.get().get<StartConvertUseCase>()

        start.start(listOf(video.path)).launchIn(scope)
        // Allows 30 seconds, because the worker runs a real ffmpeg process.
        waitUntil("the conversion", 30) { convertState() == WorkInfo.State.SUCCEEDED }
        // The progress reaches its collector on the main thread, after the work may have ended.
        waitUntil("its progress") { seen.filterIsInstance<ConvertProgressFlow.ConvertData>().isNotEmpty() }
        val mp3 = File(video.parentFile, "clip.mp3")
        assertTrue(mp3.length() > 0)
        // An MP3 starts with its ID3 tag or a frame sync.
        val head = mp3.readBytes().take(3)
        assertTrue(String(head.toByteArray()) == "ID3" || (head[0].toInt() and 0xff) == 0xff)
        val progress = seen.filterIsInstance<ConvertProgressFlow.ConvertData>().last()
        // A single input counts as 1/1, and the last progress the collector saw must read 100%.
        assertEquals("1/1" to "100%", progress.progress to progress.percent)

        start.start(listOf(video.path)).launchIn(scope)
        // Since clip.mp3 already exists, this run must write clip(2).mp3. Checking the file keeps
        // the wait from ending on the earlier run's SUCCEEDED state.
        waitUntil(seconds = 30) { File(video.parentFile, "clip(2).mp3").length() > 0 && convertState() == WorkInfo.State.SUCCEEDED }
        // A name with an apostrophe reaches ffmpeg whole.
        start.start(listOf(video.copyTo(File(video.parentFile, "Tom's clip.mp4")).path)).launchIn(scope)
        waitUntil(seconds = 30) { File(video.parentFile, "Tom's clip.mp3").length() > 0 && convertState() == WorkInfo.State.SUCCEEDED }

        // A video without sound converts to nothing, and the user is told.
        val silent = File(video.parentFile, "silent.mp4")
        // This clip has only a video stream, so ffmpeg has no audio to write to an MP3.
        ProcessBuilder("ffmpeg", "-hide_banner", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=1", "-c:v", "mpeg4", silent.path)
            .redirectErrorStream(true).start().apply { inputStream.readBytes() }.waitFor()
        start.start(listOf(silent.path)).launchIn(scope)
        // The failure shows only as the failed-conversion toast, matched by its string resource.
        waitUntil(seconds = 30) { ShadowToast.showedToast(context.getString(R.string.files_convert_failed)) }
        // The failed run leaves no output file behind.
        assertFalse(File(video.parentFile, "silent.mp3").exists())
    }
}
