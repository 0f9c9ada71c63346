package app.files.allfiles

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayEmitter : suspend (FlowCollector<Unit>) -> Unit {

    // Only waits; nothing is emitted to the collector
    override suspend fun invoke(
        collector: FlowCollector<Unit>
    ) {
        // Suspends 100 ms and then completes, giving a flow that ends after a short pause with no
        // values.
        delay(100L)
    }
}
