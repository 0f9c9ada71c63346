/*
 * Contract for a settings source: getters may return null when unset, and fetchSettings refreshes
 * them.
 */
package sessions.settings

internal interface SettingsProvider {
    fun getSessionsEnabled(): Boolean?
    fun getConfig(): kotlin.time.Duration
    fun getSamplingRate(): Double?
    suspend fun fetchSettings()
}
