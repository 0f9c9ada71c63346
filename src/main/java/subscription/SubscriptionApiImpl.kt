package subscription

import androidx.datastore.preferences.protobuf.l1_2
import androidx.fragment.app.FragmentManager
import fn.NetworkClient
import kh.Analytics
import app.subscription2.GetAndSaveGeoFlow
import app.subscription2.MigrateSubscriptionStatusFlow
import app.subscription2.SubscribeFileItemsWithDownloadsUseCase
import app.subscription2.UpdateCredentialsFlow
import app.subscription2.UpdateSubscriptionStatusUseCase
import rg.InvalidationTracker
import tk.PromoDialog
import ug.CollectingFlow
import ug.Flow2
import app.collections.AnalyticsParams
import app.dialog.SelectionMode
import zn.SubscriptionApi

/**
 * Subscription api implementation
 */
class SubscriptionApiImpl(
    private val analytics: Analytics,
    private val subscriptionStatus: NetworkClient,
    private val priceState: SubscribeFileItemsWithDownloadsUseCase,
    private val trialState: UpdateCredentialsFlow,
    private val subscriptionState: UpdateSubscriptionStatusUseCase,
    private val purchaseState: GetAndSaveGeoFlow,
    private val restoreState: MigrateSubscriptionStatusFlow,
) : SubscriptionApi {

    /**
     * Sends the analytics event, then reacts to every subscription status value for as long as
     * scope keeps the collection running.
     */
    override fun showSubscriptionPricesDialog(
        fragmentManager: FragmentManager,
        scope: InvalidationTracker,
        source: String?
    ) {
        // The event goes out even when source is null, before any status value arrives.
        analytics.send(source, AnalyticsParams)
        val hasSubscriptionFlow = subscriptionStatus.observe()
        l1_2.n(
            CollectingFlow({ hasSubscription: Boolean ->
                if (hasSubscription) {
                    // Only these two sources are singled out when a subscription exists; any other
                    // source, null included, matches no branch.
                    when (source) {
                        "subscription_try_conversion_click",
                        "subscription_quality_download_pro_click" -> {

                        }
                    }
                } else {

                }
            }, hasSubscriptionFlow),
            scope
        )
    }

    override fun showPromoDialog(fragmentManager: FragmentManager) {
        PromoDialog().show(fragmentManager, null)
    }

    override fun observeProducts(): Flow2<Unit> {
        return subscriptionState.observe()
    }

    /**
     * Returns the flow of purchaseState, as wired in the constructor.
     */
    override fun observeTrialState(): Flow2<Unit> {
        return purchaseState.observe()
    }

    override fun observePriceState(): Flow2<SelectionMode> {
        return priceState.observe()
    }

    /**
     * Returns the flow of trialState, as wired in the constructor.
     */
    override fun observePurchaseState(): Flow2<Unit> {
        return trialState.observe()
    }

    override fun observeRestoreState(): Flow2<Unit> {
        return restoreState.observe()
    }

}
