package app.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Runs each value's transformed flow to completion before passing the value on.
fun <T> Flow<T>.flatMapThrough(transform: (T) -> Flow<*>): Flow<T> = flow {
    // Values keep their upstream order.
    this@flatMapThrough.collect(FlatMapThroughCollector(transform, this))
}
