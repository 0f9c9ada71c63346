/*
 * Declares the sign-in screen commands: AddToEndSingle commands are kept and replayed to a
 * reattached view, keeping only the latest call of each method, while OneExecution commands run
 * only once.
 */
package app.signin

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SignInEmailView : MvpView {

    @AddToEndSingle
    fun setLoadingVisibility(loading: Boolean)

    @AddToEndSingle
    fun showMessage(message: String)

    @OneExecution
    fun hideKeyboard()

    //Close View after successful AuthToPremium
    @OneExecution
    fun exit()

    @OneExecution
    fun showSubscriptionActivatedDialog(colorId: Int, message: String)
}
