/*
 * Splits each incoming comma-separated string into a set of names and emits that set downstream.
 */
package app.tooltips

import kotlinx.coroutines.flow.FlowCollector

class GetTooltipsCollector(
    private val downstream: FlowCollector<Set<String>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(value.split(",").toSet())
    }

}
