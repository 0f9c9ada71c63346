/*
 * Update action that stamps the current epoch millis as the banner start, from which
 * GetStateTimerBannerUseCase counts one day.
 */
package entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object SetStartedTimeAction : Function1<MutablePreferences, Unit> {
    override fun invoke(preferences: MutablePreferences) {
        preferences[GetStateTimerBannerUseCase.startedTimeKey] = System.currentTimeMillis()
    }
}
