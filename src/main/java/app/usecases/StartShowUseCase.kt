/*
 * Decides what to show at start as a flow of StartShowType. The REMOVE_START_INTERSTITIAL feature
 * check is combined with the selection mode into a gate. Only while the flag is on and the mode is
 * INACTIVE does the code weigh the entrance-offer setting and the stored paywall time; otherwise
 * it emits INTERSTITIAL. A PAYWALL or ENTRANCE_OFFER pick writes the current time, which feeds the
 * next paywall check.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.helper.AbstractFlowBuilder
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import datastore.mapFlow
import datastore.updateValues
import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest as k
import kotlin.time.Duration.Companion.days

class StartShowUseCase(
    private val config: HasFeatureUseCase,
    private val settings: EntranceOfferUseCase,
    private val stateSource: ContentRepository,
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<StartShowType>() {

    /**
     * distinctUntilChanged keeps repeated equal gate values from restarting the inner flow, and
     * flatMapLatest cancels the running inner flow whenever the gate flips.
     */
    override fun producer() = {
        combine(
            config(FeatureFlag.REMOVE_START_INTERSTITIAL),
            stateSource.selectionMode()
        ) { onboardingFlag, selectionMode ->
            onboardingFlag && selectionMode == SelectionMode.INACTIVE
        }.distinctUntilChanged().k { startFlag ->
            if (startFlag) {
                // The flows are built inside the branch, so each time the gate turns true again
                // there is a fresh first pick, which can write another time.
                val lastShownFlow = dataStore.mapFlow(ReadPaywallLastShownLambda)
                val settingsFlow = settings()

                // The entrance offer wins over the paywall; the paywall shows once more than a day
                // has passed since lastShown, e.g. lastShown 0 always qualifies.
                // A launch takes the first pick only: each DataStore write, this pick's own time
                // among them, emits again.
                combine(settingsFlow, lastShownFlow) { entranceOffer, lastShown ->
                    when {
                        entranceOffer -> StartShowType.ENTRANCE_OFFER
                        // Example: with lastShown 1,000 and a one-day interval of 86,400,000 ms,
                        // the paywall is chosen only after the clock passes 86,401,000, because
                        // the test is strict.
                        System.currentTimeMillis() > lastShown + paywallIntervalMs -> {
                            StartShowType.PAYWALL
                        }

                        else -> StartShowType.INTERSTITIAL
                    }
                }.distinctUntilChanged { _, _ -> true }.flatTap { startShowType ->
                    // remember when the paywall or the entrance offer was shown
                    if (startShowType == StartShowType.PAYWALL || startShowType == StartShowType.ENTRANCE_OFFER) {
                        dataStore.updateValues(SavePaywallTimeEditor)
                    } else {
                        flowOf(Unit)
                    }
                }
            } else {
                // With the gate off, INTERSTITIAL is emitted once for each change of the gate to
                // false.
                flowOf(StartShowType.INTERSTITIAL)
            }
        }
    }


    companion object {

        private val paywallIntervalMs = 1.days.inWholeMilliseconds
        val paywallLastShownKey = longPreferencesKey("key_paywall_last_time_shown")
    }
}
