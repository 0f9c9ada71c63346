/*
 * Each round idles Robolectric's main looper so queued main-thread work runs, then sleeps 20 ms
 * for other threads. A final check after the deadline decides the assertion.
 */
package testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, for at most [seconds], then asserts it, naming [what]. */
fun waitUntil(what: String = "the condition", seconds: Long = 15, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", condition())
}
