/*
 * Defers a paywall request until the settings view supplies a fragment manager, then shows it with
 * the presenter's coroutine scope and a fixed source label.
 */
package settings.ui

import androidx.fragment.app.FragmentManager
import moxy.presenterScope
import net.galvivik.helper.browser.settings.SettingsPresenter

class RemoveAdsSubscriptionFunction(private val presenter: SettingsPresenter) :
    Function1<FragmentManager, kotlin.Unit> {

    override fun invoke(fragmentManager: FragmentManager) {
        presenter.stateRepository.showPaywall(
            fragmentManager,
            presenter.presenterScope,
            "subscription_remove_ads_settings_click"
        )
    }

}
