/*
 * Starts the subscription lookup after Google sign-in. It builds the auth manager flow from the
 * email, shows loading when collection starts, passes each emitted value to
 * CheckSubscriptionCoroutine, and collects in the presenter scope.
 */
package signin

import kotlinx.coroutines.flow.launchIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter

class OnAccountSignedIn(private val presenter: SignInPresenter) : (GoogleSignInAccount) -> Unit {
  override fun invoke(account: GoogleSignInAccount): Unit {
    // An account without an email is ignored: no loading state is shown and no lookup is started.
    account.email?.also { _email ->
      this.presenter.authManager.build(_email)
          .onStart(SetLoadingCoroutine(this.presenter))
          .onEach(CheckSubscriptionCoroutine(this.presenter))
          .launchIn(this.presenter.presenterScope)
    }
  }
}
