package entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.mapFlow
import datastore.updateValues
import feature.FeatureFlag
import feature.HasFeatureUseCase
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class IsNeedShowEntranceOfferUseCase(
    private val dataStore: DataStore<Preferences>,
    private val featureRepository: HasFeatureUseCase
) : AbstractFlowBuilder<Boolean>() {

    /**
     * Emits true only while the shown flag is set and the feature flag is off; any other
     * combination yields false.
     */
    override val flow: () -> Flow<Boolean> = {
        val showedOfferFlag = featureRepository(FeatureFlag.ENTRANCE_OFFER)
        val shownOfferFlag = dataStore.mapFlow(ShownEntranceOfferSelector)

        shownOfferFlag.combine(showedOfferFlag) { shownOffer, entranceOffer ->
            shownOffer && !entranceOffer
        }.flatMapLatest { shouldShowOffer ->
            if (shouldShowOffer) {
                // The marker flow is only created as the key, it is not collected here
                flowOf(shouldShowOffer).distinctUntilChangedBy {
                    // Only builds the update flow as a comparison key; nothing here writes the
                    // marker.
                    dataStore.updateValues(ShownEntranceOfferMarker)
                }
            } else {
                flowOf(false)
            }
        }
    }

    companion object {
        val showedEntranceOfferKey = booleanPreferencesKey("key_showed_entrance_offer")
    }
}
