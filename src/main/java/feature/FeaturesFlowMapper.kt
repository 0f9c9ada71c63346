/*
 * Turns each remote config into the set of flags whose key reads as true, emitting one set for
 * every config the source emits.
 */
package feature

import api.ApiConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeaturesFlowMapper(
    private val source: Flow<ApiConfig>
) : Flow<Set<FeatureFlag>> {

    override suspend fun collect(collector: FlowCollector<Set<FeatureFlag>>) = source
        .collect { config ->

            collector.emit(FeatureFlag.values().filter { config.getBoolean(it.key) }.toSet())
        }
}
