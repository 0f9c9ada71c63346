/*
 * Reports the device's connectivity as one of three kinds, either as a stream that follows the
 * default network or as a single reading. Both paths classify through currentState, which queries
 * the active network again each time instead of using the callback's arguments.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * The device's connection as the quality dialog reads it (written from its callers): the kind of
 * the default network as it changes, and whether it is cellular now.
 */
class ContentRepository(context: Context) {

    enum class NetworkState { NONE, WIFI, CELLULAR }

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    private fun currentState(): NetworkState {
        // No active network, or no capabilities for it, yields NONE.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkState.NONE
        // Wi-Fi is tested first, so a network with both transports reports WIFI; any other
        // transport reports NONE.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
            else -> NetworkState.NONE
        }
    }

    /** The current kind first, then each change of the default network. */
    fun observeNetworkState(): Flow<NetworkState> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                trySend(currentState())
            }

            override fun onLost(network: Network) {
                trySend(currentState())
            }
        }
        // Sent before registering, so collectors always start with the present kind.
        send(currentState())
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until collection stops, then unregisters the callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    /**
     * Cold and single-valued: each collection reads the state once.
     */
    fun isCellular(): Flow<Boolean> = flow { emit(currentState() == NetworkState.CELLULAR) }
}
