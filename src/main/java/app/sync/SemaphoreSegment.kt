/*
 * Defines a fixed-size segment of SEGMENT_SIZE atomic slots. Cancelling at an index overwrites
 * that slot with CANCELLED, then notifies the base class through onSlotCleared.
 */
package app.sync

import java.util.concurrent.atomic.AtomicReferenceArray
import wg.t_2
import zf.f_2

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : t_2<SemaphoreSegment>(id, prev, pointers) {
    override val numberOfSlots: Int
        get() = SemaphoreConstants.SEGMENT_SIZE

    /**
     * The array length and numberOfSlots both come from SEGMENT_SIZE, so valid indices run from 0
     * until SEGMENT_SIZE.
     */
    val slots = AtomicReferenceArray<Any?>(SemaphoreConstants.SEGMENT_SIZE)

    override fun onCancellation(index: Int, context: f_2) {
        // The marker is written first, so the slot is already marked when onSlotCleared runs.
        slots[index] = SemaphoreConstants.CANCELLED
        onSlotCleared()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
