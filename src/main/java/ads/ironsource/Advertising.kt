/*
 * Wraps the IronSource SDK behind AdvertisingApi and ties ad work to the subscription state. SDK
 * setup and interstitial loads go through checkSubscriptionAndExecute, so nothing starts while the
 * state is ACTIVE. The listeners built in init reach back into this instance for the callback
 * lists, analytics and rewardedFlag. The rewarded flag is read back through getSubscriptionStatus.
 * Banner state is one layout field, set by showBanner and cleared by destroyBanner.
 */
package ads.ironsource

import analytics.Analytics
import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.example.savefromNew.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.dialog.ContentRepository
import app.dialog.SelectionMode

internal class Advertising(
    val rewardedFlag: RewardedFlag,
    private val rewardedFlagFlow: RewardedFlagFlow,
    val analytics: Analytics,
    private val subscriptionState: ContentRepository,
) : AdvertisingApi {

    /**
     * Run in order by InterstitialListener when an interstitial closes; entries are only appended,
     * so an action added once runs on every later close.
     */
    val onCloseCallbacks = ArrayList<() -> Unit>()
    /**
     * Run in order by InterstitialListener when an interstitial fails to load.
     */
    val onFailCallbacks = ArrayList<() -> Unit>()

    /**
     * Holds the banner from the latest showBanner call until destroyBanner clears it.
     */
    private var bannerLayout: IronSourceBannerLayout? = null

    // Passes on only the states other than ACTIVE.
    private class SubscriptionFlow(
        private val source: Flow<SelectionMode>
    ) : Flow<SelectionMode> {

        internal class SubscriptionFilterCollector(
            private val collector: FlowCollector<SelectionMode>
        ) : FlowCollector<SelectionMode> {

            override suspend fun emit(value: SelectionMode) {
                if (value != SelectionMode.ACTIVE) {
                    collector.emit(value)
                }
            }
        }

        /**
         * Each collect call wraps the downstream collector anew, so every collection makes its own
         * filtered pass over the source.
         */
        override suspend fun collect(collector: FlowCollector<SelectionMode>) {
            source.collect(SubscriptionFilterCollector(collector))
        }
    }

    override fun addCloseCallback(action: () -> Unit) {
        onCloseCallbacks.add(action)
    }

    /**
     * Returns the stored rewarded-shown flag from RewardedFlagFlow, built as a new Flow on each
     * call.
     */
    override fun getSubscriptionStatus() = rewardedFlagFlow.build()

    override fun isRewardedAvailable() = IronSource.isRewardedVideoAvailable()

    override fun loadInterstitial(scope: CoroutineScope) {
        checkSubscriptionAndExecute(scope) { IronSource.loadInterstitial() }
    }

    override fun init(activity: Activity, scope: LifecycleCoroutineScope) {
        checkSubscriptionAndExecute(scope) {
            // Registers all three ad units with the key from resources; inside
            // checkSubscriptionAndExecute, this runs again each time the state moves back to a
            // non-ACTIVE value.
            IronSource.init(
                activity,
                activity.getString(R.string.iron_source_key),
                IronSource.AD_UNIT.BANNER,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO,
            )

            // The listeners hold this instance so their callbacks can reach its lists, analytics
            // and rewardedFlag; scope lets the rewarded listener launch its flag writes.
            IronSource.setLevelPlayInterstitialListener(InterstitialListener(this@Advertising))
            IronSource.setLevelPlayRewardedVideoListener(RewardedVideoListener(this@Advertising, scope))
        }
    }

    override fun destroyBanner() {
        IronSource.destroyBanner(bannerLayout)
        bannerLayout = null
    }

    override fun showBanner(activity: FragmentActivity, container: FrameLayout) {
        bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER)
        bannerLayout?.setLevelPlayBannerListener(BannerListener(this))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the container's width
        // at its own height.
        container.addView(bannerLayout, FrameLayout.LayoutParams(-1, -2))
        // The load starts only after the listener is set and the view is attached, so load events
        // reach the listener.
        IronSource.loadBanner(bannerLayout)
    }

    // Runs the action for each emitted state that isn't ACTIVE.
    fun checkSubscriptionAndExecute(scope: CoroutineScope, action: () -> Unit) {
        SubscriptionFlow(subscriptionState.selectionMode().distinctUntilChanged())
            .onEach { action() }
            .launchIn(scope)
    }

    override fun onPause(activity: Activity) = IronSource.onPause(activity)

    override fun onResume(activity: Activity) = IronSource.onResume(activity)
}
