/*
 * Commands the sign-in presenter sends to its view. AddToEndSingle keeps only the latest error and
 * loading state and replays them to a reattached view. OneExecution commands run once and are not
 * replayed.
 */
package signin

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SignInView : MvpView {
  @AddToEndSingle
  fun showError(msg: String): Unit

  @AddToEndSingle
  fun setLoading(loading: Boolean): Unit

  @OneExecution
  fun showSubscriptionActivated(color: Int, description: String): Unit

  @OneExecution
  fun launchSignIn(signInIntent: Intent): Unit

  @OneExecution
  fun showPaywall(): Unit

  @OneExecution
  fun close(): Unit
}
