package app.subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pg.s_2

/**
 * Each source string is passed through two s_2 calls, with ":" and "." as arguments, then trimmed
 * before being emitted.
 */
class MappedGeoFlow(private val source: Flow<String>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            val newValue = s_2.d0(s_2.a0(it, ":"), ".")
                .trim()
            collector.emit(newValue)
        }
    }
}
