/*
 * Maps each emitted key set to whether it holds the given flag's key, treating a null set as
 * empty.
 */
package feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasFeatureFlow(
    private val source: Flow<Set<String>?>,
    private val feature: FeatureFlag
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = source
        .collect { features ->

            collector.emit((features.orEmpty()).contains(feature.key))
        }
}
