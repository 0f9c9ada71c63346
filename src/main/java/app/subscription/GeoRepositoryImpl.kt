/*
 * Stores the geo code in preferences DataStore under one string key and reads it back as a flow,
 * and separately fetches a fresh geo from the network. Writes and reads go through small action
 * objects that share the companion key. Nothing here stores the network result, so a caller must
 * pass it to saveGeoCode to keep it.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.network.api.GeoApi
import datastore.mapFlow
import datastore.updateValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.SnapshotStore

internal class GeoRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    val geoApi: GeoApi
) : SnapshotStore {
    override fun saveGeoCode(geoCode: String) =
        dataStore.updateValues(WriteGeoCodeAction(geoCode))

    override fun getGeoCode() = dataStore.mapFlow(ReadGeoCodeAction)

    /**
     * The flow is cold: each collection triggers a new network request.
     */
    override fun getGeoFromNetwork(): Flow<String> =
        flow { GeoFetchCoroutine(this@GeoRepositoryImpl).emitTo(this) }

    companion object {
        val GEO_CODE_KEY = stringPreferencesKey("key_geo_code")
    }
}
