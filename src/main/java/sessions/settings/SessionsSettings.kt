/*
 * Holds a local and a remote settings source and reads them in that order. updateSettings
 * refreshes both, and getSessionSamplingRate falls back from one to the other and then to a fixed
 * default.
 */
package sessions.settings

import android.content.Context

import rg.f0_2
import rg.q0_2

internal class SessionsSettings(
    context: Context,
    backgroundDispatcher: zf.f_2,
    blockingDispatcher: zf.f_2,
    installations: ua.g_2,
    firebaseApp: fb.b_2,
) {

    /**
     * Built from the context alone; getSessionSamplingRate consults this source first.
     */
    private val localSettings = LocalSettings(context)
    /**
     * Gets the blocking dispatcher, while the background one goes only to the SettingsDataStore
     * passed as configsFetcher.
     */
    private val remoteSettings = RemoteSettings(
        blockingDispatcher = blockingDispatcher,
        firebaseInstallationsApi = installations,
        firebaseApp = firebaseApp,
        configsFetcher = SettingsDataStore(firebaseApp, backgroundDispatcher),
        settings = context.settingsDataStore,
    )

    suspend fun updateSettings() {
        localSettings.fetchSettings()
        // The remote fetch starts only after the local fetch has returned, because both run one
        // after the other in the calling coroutine.
        remoteSettings.fetchSettings()
    }

    // The local value wins; values outside 0..1 fall back to the remote value, then to 1.0.
    fun getSessionSamplingRate(): Double = localSettings
        .getSamplingRate()
        ?.takeIf { it in 0.0..1.0 }
        ?: remoteSettings
            .getSamplingRate()
            ?.takeIf { it in 0.0..1.0 }
        ?: 1.0

    companion object {

        /**
         * Declared in the companion so every Context shares this one delegate; RemoteSettings
         * receives it as its settings store.
         */
        val Context.settingsDataStore by w0.c_2(
            w0.a_2.b,
            f0_2.a(q0_2.b.plus(b8.h_2.b())),
        )
    }
}
