/*
 * Holds shared semaphore tuning values, read through systemProp with defaults, and slot marker
 * values such as CANCELLED used by SemaphoreSegment.
 */
package app.sync

import io.systemProp
import wg.v_2

internal object SemaphoreConstants {
    val MAX_SPIN_CYCLES: Int = systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100)
    val PERMIT = v_2("PERMIT")
    val TAKEN = v_2("TAKEN")
    val BROKEN = v_2("BROKEN")
    val CANCELLED = v_2("CANCELLED")
    val SEGMENT_SIZE: Int = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)
}
