/*
 * Update action that records the entrance offer as shown, so IsNeedShowEntranceOfferUseCase yields
 * false afterwards.
 */
package entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object ShownEntranceOfferMarker : Function1<MutablePreferences, Unit> {
    override fun invoke(preferences: MutablePreferences) {
        preferences[IsNeedShowEntranceOfferUseCase.showedEntranceOfferKey] = true
    }
}
