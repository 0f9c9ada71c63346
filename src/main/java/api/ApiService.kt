/*
 * Delivers fetched remote configuration as a flow of ApiConfig snapshots.
 */
package api

import kotlinx.coroutines.flow.Flow

/**
 * Source of the remote configuration; RemoteConfigImpl serves it from Firebase Remote Config.
 */
interface ApiService {

    fun fetch(): Flow<ApiConfig>
}
