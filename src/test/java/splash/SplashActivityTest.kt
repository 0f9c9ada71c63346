/*
 * Launches SplashActivity with a given intent and collects every activity it starts until it
 * finishes, then checks where it routes. A first launch goes to onboarding; once the first-launch
 * use case has run, a launch goes to MainActivity; and a push with id 1 opens its URL before
 * routing on. The first test depends on call order: its stored state starts as a first launch, and
 * the use case runs between the two launches, in the same Koin graph the app started.
 */
package splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.usecases.MarkFirstLaunchUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import net.galvivik.helper.splash.SplashActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher routes through the app's own Koin graph, as the manifest's App starts it. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    // App starts Koin and WorkManager, whose instances outlive the test in this JVM.
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls every 20 ms for up to 5 s of real time, draining the started intents each round, until
     * the splash finishes; then ends its lifecycle and returns the intents in start order.
     */
    private fun startedBy(intent: Intent): List<Intent> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val activity = controller.get()
        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric hands the started intents back newest first; reversed, they keep their order.
            started += generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed()
        } while (!activity.isFinishing && System.currentTimeMillis() < end)
        // Reached after the 5 s deadline too, so a splash that never finishes fails here instead
        // of hanging the test.
        assertTrue("the splash finishes after routing", activity.isFinishing)
        controller.pause().stop().destroy()
        return started
    }

    @Test
    fun firstLaunchOpensOnboardingThenMainScreen() {
        // single() also checks that exactly one activity is started.
        assertEquals(OnboardingActivity::class.java.name, startedBy(Intent()).single().component?.className)

        // Blocks until the use case's flow emits once, so the first launch is marked as done
        // before the second launch.
        runBlocking { GlobalContext.get().get<MarkFirstLaunchUseCase>().build().first() }
        assertEquals(MainActivity::class.java.name, startedBy(Intent()).single().component?.className)
    }

    @Test
    fun pushWithIdOneOpensItsUrlBeforeRouting() {
        val push = Intent().putExtra("push_id", "1").putExtra("url", "https://example.com/video")
        val started = startedBy(push)
        // The push's own intent comes first, started before the splash routes.
        assertEquals(Intent.ACTION_VIEW, started[0].action)
        assertEquals(Uri.parse("https://example.com/video"), started[0].data)
        // This test also starts from a first launch, so the routing after the push goes to
        // onboarding.
        assertEquals(OnboardingActivity::class.java.name, started[1].component?.className)
    }
}
