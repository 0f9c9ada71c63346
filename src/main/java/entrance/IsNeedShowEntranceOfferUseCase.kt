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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

class IsNeedShowEntranceOfferUseCase(
    private val dataStore: DataStore<Preferences>,
    private val featureRepository: HasFeatureUseCase
) : AbstractFlowBuilder<Boolean>() {

    /**
     * Emits true while the feature flag is on and the offer was not shown yet, then marks it shown,
     * so the offer comes up once; any other combination yields false.
     */
    override fun producer(): () -> Flow<Boolean> = {
        val showedOfferFlag = featureRepository(FeatureFlag.ENTRANCE_OFFER)
        val shownOfferFlag = dataStore.mapFlow(ShownEntranceOfferSelector)

        shownOfferFlag.combine(showedOfferFlag) { shownOffer, entranceOffer ->
            !shownOffer && entranceOffer
        }.flatMapLatest { shouldShowOffer ->
            if (shouldShowOffer) {
                // true goes downstream before the marker is written; the write then turns the
                // flow to false.
                flowOf(shouldShowOffer).onCompletion {
                    dataStore.updateValues(ShownEntranceOfferMarker).collect()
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
