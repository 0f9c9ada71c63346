/*
 * Handles the sign-in check. It first hides loading, then either runs the navigator's flow and,
 * when that flow finishes, shows the activated dialog and exits, or hides the keyboard and shows a
 * subscription-not-active message.
 */
package app.signin

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import com.example.savefromNew.R
import util.AppUtils

class SignInClickHandler(private val presenter: SignInEmailPresenter) {

    fun handle(shouldSubscribe: Boolean) {
        with(presenter) {
            viewState.setLoadingVisibility(false)
            if (shouldSubscribe) {
                // onCompletion also runs when the flow fails or is cancelled, so the success
                // dialog appears in those cases too.
                navigator.build(false).onCompletion {
                    showSuccess()
                }.launchIn(presenterScope)
            } else {
                viewState.hideKeyboard()
                viewState.showMessage(context.getString(R.string.sign_in_error_subscription_not_active))
            }
        }
    }

    private fun SignInEmailPresenter.showSuccess() {
        viewState.showSubscriptionActivatedDialog(
            AppUtils.colorOf(context, R.color.background_pro),
            context.getString(R.string.paywall_successful_pro_version)
        )
        viewState.exit()
    }

}
