package xn

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Sets the minimum fetch interval of the settings builder to 0 before the settings are built.
 */
object ZeroFetchIntervalSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(0L)
    }
}
