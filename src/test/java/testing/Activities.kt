/*
 * Keeps every controller that tracked() was called on; destroyActivities ends the live ones and
 * forgets them all.
 */
package testing

import android.app.Activity
import org.robolectric.android.controller.ActivityController

// Activities the tests build, destroyed after each test: the tests share one JVM, and a later
// test's night-mode change would re-create one left alive under another Koin graph.
private val built = mutableListOf<ActivityController<*>>()

fun <T : Activity> ActivityController<T>.tracked(): ActivityController<T> = also { built += it }

/**
 * Each step has its own runCatching, so a pause that throws still lets stop and destroy run.
 */
fun destroyActivities() {
    built.forEach { controller ->
        if (!controller.get().isDestroyed) runCatching { controller.pause() }.also { runCatching { controller.stop() } }.also { runCatching { controller.destroy() } }
    }
    built.clear()
}
