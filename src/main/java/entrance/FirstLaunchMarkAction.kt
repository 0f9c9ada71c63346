/*
 * Update action that stores false under the first-launch key, so FirstLaunchSelector returns false
 * afterwards.
 */
package entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object FirstLaunchMarkAction : Function1<MutablePreferences, Unit> {
    override fun invoke(preferences: MutablePreferences) {
        preferences[IsFirstLaunchTimerBannerUseCase.firstLaunchKey] = false
    }
}
