/*
 * Declares the ad operations the app uses: SDK setup and lifecycle forwarding, interstitial
 * loading, banner show and teardown, rewarded availability, close callbacks, and a Boolean flow of
 * the stored rewarded flag.
 */
package ads.ironsource

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface AdvertisingApi {
    fun getSubscriptionStatus(): Flow<Boolean>
    fun addCloseCallback(action: () -> Unit)
    fun isRewardedAvailable(): Boolean
    fun loadInterstitial(scope: CoroutineScope)
    fun init(activity: Activity, scope: LifecycleCoroutineScope)
    fun showBanner(activity: FragmentActivity, container: FrameLayout)
    fun destroyBanner()
    fun onPause(activity: Activity)
    fun onResume(activity: Activity)
}
