/*
 * Adapts a flow of stored integers into LayoutType values, converting each upstream emission with
 * LayoutType.Lookup.fromValue in the order it arrives.
 */
package app.files.subscribe

import app.layoutsort.LayoutType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayoutTypeFlow(
    private val upstream: Flow<Int>,
) : Flow<LayoutType> {
    override suspend fun collect(collector: FlowCollector<LayoutType>) {
        upstream.collect(
            collector = { value ->
                collector.emit(LayoutType.Lookup.fromValue(value))
            },
        )
    }
}
