/*
 * Turns a string flow into a flow of name sets by wrapping each collector in a
 * GetTooltipsCollector.
 */
package app.tooltips

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTooltipsFlow(
    private val upstream: Flow<String>
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(GetTooltipsCollector(collector))
    }

}
