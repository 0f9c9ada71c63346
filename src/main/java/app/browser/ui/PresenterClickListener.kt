/*
 * Dispatches a click by integer action code: 0 reloads the BrowserFragment's current URL, 1 sends
 * the FilesMenuDialog's item position under the convert-mode request key and closes the menu, and
 * any other code closes the PaymentActivity screen.
 */
package app.browser.ui

import android.view.View
import app.menu.FilesMenuDialog
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity

class PresenterClickListener(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as BrowserFragment
                fragment.loadPage(fragment.currentUrl)
            }

            1 -> {
                val dialogFragment = target as FilesMenuDialog
                val presenter = dialogFragment.presenter
                presenter.viewState.sendPositionResult(presenter.position, "request_key_video_enable_convert_mode")
                presenter.viewState.close()
            }

            else -> {
                val activity = target as PaymentActivity
                activity.presenter.viewState.closeScreen()
            }
        }
    }
}
