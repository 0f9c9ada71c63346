package xn

import android.util.Log
import app.cache.k_2
import jn.ApiConfig

class RemoteConfigValueReader(private val remoteConfigImpl: RemoteConfigImpl) : ApiConfig {

    /**
     * Looks in the active config first, then the fetched one; nothing matching yields false with a
     * warning.
     */
    override fun getBoolean(key: String): Boolean {
        with(remoteConfigImpl) {
            val handler = remoteConfigImpl.firebaseRemoteConfig.h
            val activeConfig = handler.c
            val value = k_2.d(activeConfig, key)
            val pattern = k_2.e
            val pattern2 = k_2.f
            // Matching pattern e means true, pattern f means false; a value matching neither falls
            // through to the fetched config.
            if (value != null) {
                val matcher = pattern.matcher(value)
                if (matcher.matches()) {
                    val namespace = k_2.c(activeConfig)
                    // handler.b is called only for hits in the active config, never for
                    // fetched-config hits.
                    handler.b(namespace, key)
                    return true
                }

                val matcher2 = pattern2.matcher(value)
                if (matcher2.matches()) {
                    val namespace = k_2.c(activeConfig)
                    handler.b(namespace, key)
                    return false
                }
            }

            val fetchedConfig = handler.d
            val value2 = k_2.d(fetchedConfig, key)
            if (value2 != null) {
                val matcher = pattern.matcher(value2)
                if (matcher.matches()) {
                    return true
                }

                val matcher2 = pattern2.matcher(value2)
                if (matcher2.matches()) {
                    return false
                }
            }
            val format = String.format("No value of type '%s' exists for parameter key '%s'.", *arrayOf<Any>("Boolean", key))
            Log.w("FirebaseRemoteConfig", format)
            // Callers cannot tell this default from a stored false.
            return false
        }
    }

    /**
     * Same lookup order as getBoolean; key may be null and is passed to k_2.d as is.
     */
    override fun getString(key: String?): String {
        with(remoteConfigImpl) {
            val handler = remoteConfigImpl.firebaseRemoteConfig.h
            val activeConfig = handler.c
            var string = k_2.d(activeConfig, key)
            if (string != null) {
                val namespace = k_2.c(activeConfig)
                handler.b(namespace, key)
            } else {
                val fetchedConfig = handler.d
                string = k_2.d(fetchedConfig, key)
                if (string == null) {
                    val format = String.format("No value of type '%s' exists for parameter key '%s'.", *arrayOf<Any>("String", key.toString()))
                    Log.w("FirebaseRemoteConfig", format)
                    // A missing key gives "" rather than null.
                    return ""
                }
            }
            return string
        }
    }
}
