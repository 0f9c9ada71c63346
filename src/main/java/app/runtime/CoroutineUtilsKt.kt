/*
 * Holds small runtime helpers: a three-way comparison of doubles, a copy of a state holder into a
 * snapshot, and a call that runs a coroutine block with the context's thread state applied.
 */
package app.runtime

import app.worktag.StateHolder
import app.worktag.StateSnapshot
import coroutinebase.Continuation
import coroutinebase.CoroutineContext
import coroutinesupport.ThreadContextElementKt
import flowsupport.StackFrameContinuation
import functions.Function2

// NaN orders before every other value
fun compareDoubles(value1: Double, value2: Double): Int {
    if (value1 < value2) {
        return -1
    }
    // This is reached only when a NaN is involved. Ordered values already hit one of the first
    // three tests, two NaNs compare as 0, and -0.0 equals 0.0.
    return if (value1 > value2) 1 else if (value1 == value2) 0 else if (!value2.isNaN()) -1 else if (!value1.isNaN()) 1 else 0
}

fun copyState(value: StateHolder): StateSnapshot {
    return StateSnapshot(value.data, value.tag)
}

// Invokes the block with the context's thread state applied and restores it afterwards
fun withContextSafely(
    context: CoroutineContext,
    value: Any?,
    countOrElement: Any?,
    block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<Any?>
): Any? {
    // The returned old state is kept so that the finally block can restore it even when block
    // throws.
    val oldValue = ThreadContextElementKt.updateThreadContext(context, countOrElement)
    try {
        val frame = StackFrameContinuation(continuation, context)
        val result = block.invoke(value, frame)
        return result
    } finally {
        ThreadContextElementKt.restoreThreadContext(context, oldValue)
    }
}
