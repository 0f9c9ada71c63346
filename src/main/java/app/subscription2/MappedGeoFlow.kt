package app.subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each source string keeps the part after ":" and before ".", trimmed
 * before being emitted.
 */
class MappedGeoFlow(private val source: Flow<String>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            val newValue = it.substringAfter(":").substringBefore(".")
                .trim()
            collector.emit(newValue)
        }
    }
}
