/*
 * Handles the result of the subscription lookup during sign-in. When the subscription is active,
 * it launches the billing manager flow in the presenter scope and, when that flow ends, shows the
 * activated dialog and closes the view. When it is inactive, it shows an error message.
 */
package signin

import kotlinx.coroutines.flow.launchIn
import com.example.savefromNew.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import util.AppUtils

class CheckSubscriptionCoroutine(private val presenter: SignInPresenter) : suspend (Boolean) -> Unit {

  override suspend fun invoke(subscribed: Boolean) {
    if (subscribed) {
      // onCompletion runs ShowSuccessCoroutine whether the billing flow ends normally or with an
      // error, because the cause argument is never checked.
      this.presenter.billingManager.build(false).onCompletion(ShowSuccessCoroutine(presenter))
          .launchIn(this.presenter.presenterScope)
    } else {
      this.presenter.viewState.showError(this.presenter.context.getString(R.string.sign_in_error_subscription_not_active))
    }
  }

  class ShowSuccessCoroutine(private val presenter: SignInPresenter) :
      suspend (FlowCollector<Unit>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable?) {
      // Loading is set on, not off, before the activated dialog appears and the sign-in view
      // closes.
      this.presenter.viewState.setLoading(true)
      val _description = presenter.context.getString(R.string.paywall_successful_pro_version)
      this.presenter.viewState.showSubscriptionActivated(AppUtils.colorOf(this.presenter.context,
          R.color.background_pro), _description)
      this.presenter.viewState.close()
    }

  }
}
