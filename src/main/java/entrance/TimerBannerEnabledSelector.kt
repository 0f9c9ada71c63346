/*
 * Reads the banner enabled flag; an absent key counts as disabled until SetStateTimerBannerUseCase
 * stores true.
 */
package entrance

import androidx.datastore.preferences.core.Preferences

internal object TimerBannerEnabledSelector : Function1<Preferences, Boolean> {
    override fun invoke(preferences: Preferences): Boolean {
        return preferences[GetStateTimerBannerUseCase.enabledKey] ?: false
    }
}
