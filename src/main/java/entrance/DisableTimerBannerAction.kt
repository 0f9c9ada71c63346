/*
 * Update action that switches the timer banner off by storing false under its enabled key.
 */
package entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object DisableTimerBannerAction : Function1<MutablePreferences, Unit> {
    override fun invoke(preferences: MutablePreferences) {
        preferences[GetStateTimerBannerUseCase.enabledKey] = false
    }
}
