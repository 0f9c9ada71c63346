/*
 * Fetches the geo string from the network api once per collection and emits it; failures propagate
 * to the collector.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetch geo from the api.
 */
internal class GeoFetchCoroutine(
    private val repository: GeoRepositoryImpl
) {
    suspend fun emitTo(below: FlowCollector<String>) {
        val geo = repository.geoApi.fetchGeo()
        below.emit(geo)
    }
}
