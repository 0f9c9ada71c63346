package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] on a [PausingDispatcher] that only lets it proceed while [lifecycle] is at least
 * in [state]. The scope must have a parent [Job].
 */
suspend fun <T> CoroutineScope.whenStateAtLeast(
    lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> T
): T {
    // Fails fast without a parent Job, which the controller needs.
    val parentJob = this.coroutineContext[Job]
        ?: error("when[State] methods should have a parent job")
    // Each call gets its own dispatcher and queue, so pausing one block leaves others untouched.
    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(
        lifecycle = lifecycle,
        minState = state,
        dispatchQueue = dispatcher.dispatchQueue,
        parentJob = parentJob
    )

    return try {
        withContext(dispatcher, block)
    } finally {
        // finish runs on success, failure and cancellation alike.
        controller.finish()
    }
}
