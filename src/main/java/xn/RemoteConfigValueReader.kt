package xn

import api.ApiConfig

class RemoteConfigValueReader(private val remoteConfigImpl: RemoteConfigImpl) : ApiConfig {

    /**
     * Looks in the active config first, then the defaults; nothing matching yields false, so
     * callers cannot tell it from a stored false.
     */
    override fun getBoolean(key: String): Boolean =
        remoteConfigImpl.firebaseRemoteConfig.getBoolean(key)

    /**
     * Same lookup order as getBoolean; a missing key gives "" rather than null.
     */
    override fun getString(key: String?): String =
        remoteConfigImpl.firebaseRemoteConfig.getString(key)
}
