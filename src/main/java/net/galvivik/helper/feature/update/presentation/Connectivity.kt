/*
 * Returns true only when the ConnectivityManager service exists, has an active network, and that
 * network reports it is connected; every other case gives false.
 */
package net.galvivik.helper.feature.update.presentation

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is connected now (written from the update button's listener, which checks it
 * before the download).
 */
object Connectivity {
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
