/*
 * Shows the player's ad banner the first time the subscription flow reports a mode other than
 * ACTIVE.
 */
package app.player

import ads.ironsource.AdvertisingApi
import android.widget.FrameLayout
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleCoroutineScope
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * The banner on the player's controls, written from MediaPlayerFragment's call: the ad banner is
 * loaded into the container once the subscription state says not subscribed, within the given
 * scope.
 */
class BannerController(
    private val advertising: AdvertisingApi,
    private val subscription: ContentRepository,
) {
    fun attach(container: FrameLayout, scope: LifecycleCoroutineScope) {
        // take(1) limits this to one banner per attach, and nothing shows while the mode stays
        // ACTIVE. Collection ends with scope. findFragment throws unless container sits inside a
        // MediaPlayerFragment's view.
        subscription.selectionMode()
            .filter { it != SelectionMode.ACTIVE }
            .take(1)
            .onEach { advertising.showBanner(container.findFragment<MediaPlayerFragment>().requireActivity(), container) }
            .launchIn(scope)
    }
}
