/*
 * Runs the given action first, then emits one Unit to the collector.
 */
package app.files.allfiles

import kotlinx.coroutines.flow.FlowCollector

class DelayedActionCollector(
    private val action: () -> Unit
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>
    ) {
        action()
        collector.emit(Unit)
    }
}
