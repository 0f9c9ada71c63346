package app.signin

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SignInEmailView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call, so a recreated view gets the last loading and
     * error state back.
     */
    @AddToEndSingle
    fun showLoading(loading: Boolean)

    @AddToEndSingle
    fun showError(message: String)

    /**
     * OneExecution commands are not replayed after the view is recreated.
     */
    @OneExecution
    fun hideProgress()

    //Close View after successful AuthToPremium
    @OneExecution
    fun close()

    @OneExecution
    fun showSuccessMessage(colorId: Int, message: String)
}
