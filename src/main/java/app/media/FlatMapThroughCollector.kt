/*
 * Passes each value to collector only after transform's flow for it completes; that flow's items
 * are dropped.
 */
package app.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FlatMapThroughCollector<T>(val transform: (T) -> Flow<*>, val collector: FlowCollector<T>) : FlowCollector<T> {

    override
    suspend fun emit(value: T) {

        transform(value).collect()

        collector.emit(value)
    }
}
