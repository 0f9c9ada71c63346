/*
 * Function object that, given a FragmentManager, shows the presenter's subscription paywall in the
 * presenter scope with the upgrade click tag.
 */
package files

import androidx.fragment.app.FragmentManager
import moxy.presenterScope
import net.galvivik.helper.files.FilesPresenter

class UpgradeClickHandler(
    private val presenter: FilesPresenter
) : (FragmentManager) -> Unit {

    override fun invoke(fragmentManager: FragmentManager) {
        presenter.subscriptionRepository.showPaywall(
            fragmentManager,
            presenter.presenterScope,
            "subscription_upgrade_to_pro_click"
        )
    }
}
