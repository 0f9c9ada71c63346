/*
 * Reads the banner start time in epoch millis and defaults to 0 when it was never set.
 */
package entrance

import androidx.datastore.preferences.core.Preferences

internal object StartedTimeSelector : Function1<Preferences, Long> {
    override fun invoke(preferences: Preferences): Long {
        return preferences[GetStateTimerBannerUseCase.startedTimeKey] ?: 0L
    }
}
