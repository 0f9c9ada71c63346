/*
 * Implements ContentRepository on top of injected use cases, a key-value store, analytics and a
 * network client. showPaywall logs the source, then collects the stored subscription status in the
 * caller's scope and, for each value, shows the trial dialog, shows the prices dialog or does
 * nothing. The remaining flow members hand back whatever build() returns on one use case each, and
 * showDisableAdsDialog shows the disable-ads dialog.
 */
package subscription

import androidx.fragment.app.FragmentManager
import storage.KeyValueStore
import analytics.Analytics
import app.subscription2.GetAndSaveGeoUseCase
import app.subscription2.MigrateSubscriptionStatusUseCase
import app.subscription2.SubscribeSubscriptionStatusUseCase
import app.subscription2.UpdateCredentialsUseCase
import app.subscription2.UpdateSubscriptionStatusUseCase
import kotlinx.coroutines.CoroutineScope
import disableads.DisableAdsDialog as PromoDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow as Flow2
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import app.paywall.SubscriptionPricesDialog
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.first
import network.NetworkClient
import ui.robokassa.EvraLinDialog

/**
 * Subscription api implementation
 */
class SubscriptionApiImpl(
    private val analytics: Analytics,
    private val subscriptionStatus: KeyValueStore,
    private val priceState: SubscribeSubscriptionStatusUseCase,
    private val trialState: UpdateCredentialsUseCase,
    private val subscriptionState: UpdateSubscriptionStatusUseCase,
    private val purchaseState: GetAndSaveGeoUseCase,
    private val restoreState: MigrateSubscriptionStatusUseCase,
    private val trialStatus: NetworkClient,
) : ContentRepository {

    /**
     * The source string serves as the analytics event name and is passed to either dialog as its
     * redirect argument.
     */
    override fun showPaywall(
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        source: String
    ) {
        // The event goes out before any status value arrives.
        analytics.logEvent(source, emptyMap())
        // The Job from launchIn is not kept, so collection stops only when scope is cancelled, and
        // every false value emitted until then shows another dialog.
        val hasSubscriptionFlow = subscriptionStatus.getSubscriptionStatus()
        // trialStatus.shouldShow() is read with first() inside each emission, so the trial
        // decision takes one fresh value per status change rather than following that flow.
        hasSubscriptionFlow.onEach { hasSubscription: Boolean ->
                if (hasSubscription) {
                    // Only these two sources are singled out when a subscription exists; any other
                    // source matches no branch.
                    when (source) {
                        "subscription_try_conversion_click",
                        "subscription_quality_download_pro_click" -> {

                        }
                    }
                } else if (trialStatus.shouldShow().first()) {
                    // The trial paywall takes the paywall's place while the trial rule says it is due.
                    EvraLinDialog().apply { arguments = bundleOf("paywall_trial_arguments_redirect_from_key" to source) }
                        .show(fragmentManager, null)
                } else {
                    // For example, source "entrance_offer_get_discount_click" sets
                    // argument_is_discount_available to true, while any other source, such as
                    // "subscription_try_conversion_click", sets it to false.
                    SubscriptionPricesDialog().apply { arguments = bundleOf("argument_redirect_from" to source,
                        "argument_is_discount_available" to (source == "entrance_offer_get_discount_click")) }
                        .show(fragmentManager, null)
                }
            }.launchIn(scope)
    }

    /**
     * Shows the dialog with no arguments and no tag, without checking subscription status.
     */
    override fun showDisableAdsDialog(fragmentManager: FragmentManager) {
        PromoDialog().show(fragmentManager, null)
    }

    /**
     * loadUpdates, loadContent and selectionMode pass through build() of subscriptionState,
     * purchaseState and priceState respectively, adding nothing.
     */
    override fun loadUpdates(): Flow2<Unit> {
        return subscriptionState.build()
    }

    override fun loadContent(): Flow2<Unit> {
        return purchaseState.build()
    }

    override fun selectionMode(): Flow2<SelectionMode> {
        return priceState.build()
    }

    /**
     * confirmed and cancelled are getters, so build() on trialState or restoreState runs again on
     * every read instead of once.
     */
    override val confirmed: Flow2<Unit> get() {
        return trialState.build()
    }

    override val cancelled: Flow2<Unit> get() {
        return restoreState.build()
    }

}
