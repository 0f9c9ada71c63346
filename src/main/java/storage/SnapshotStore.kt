/*
 * Reads, saves and fetches from the network a geo code as Flows.
 */
package storage

import kotlinx.coroutines.flow.Flow

interface SnapshotStore {
    fun getGeoCode(): Flow<String>
    fun saveGeoCode(geoCode: String): Flow<Unit>
    fun getGeoFromNetwork(): Flow<String>
}
