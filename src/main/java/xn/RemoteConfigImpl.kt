package xn

import api.ApiConfig
import api.ApiService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class RemoteConfigImpl(val firebaseRemoteConfig: f_2) : ApiService {

    override fun fetch(): Flow<ApiConfig> {
        // One reader is shared by the completion listener and the failure fallback, so both read
        // the same handler state.
        val reader = RemoteConfigValueReader(this)
        val fetchFlow = callbackFlow<ApiConfig> {
            // Fetch with the stored minimum interval, then activate the fetched values.
            firebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(FetchCompleteListener(this, reader))

            awaitClose(FetchNoOpAction)
        }
        return fetchFlow
            .catch {
                // On failure, still emit the reader over the cached values.
                emit(reader)
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Close handler of the fetch flow that does nothing.
     */
    object FetchNoOpAction : () -> Unit {

        override fun invoke() {
            // No-op
        }
    }
}
