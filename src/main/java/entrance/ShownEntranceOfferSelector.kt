/*
 * Reads whether the entrance offer was already shown and treats a missing key as not yet shown.
 */
package entrance

import androidx.datastore.preferences.core.Preferences

internal object ShownEntranceOfferSelector : Function1<Preferences, Boolean> {
    override fun invoke(preferences: Preferences): Boolean {
        return preferences[IsNeedShowEntranceOfferUseCase.showedEntranceOfferKey] ?: false
    }
}
