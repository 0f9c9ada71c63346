/*
 * Turns any failure of the Bluesnap status flow into a single false emission and ignores the error
 * itself.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

internal class BluesnapStatusFallback {
    suspend fun handle(below: FlowCollector<Boolean>, error: Throwable) {
        below.emit(false)
    }
}
