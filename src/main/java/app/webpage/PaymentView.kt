/*
 * Moxy view contract for the payment screen. AddToEndSingle commands keep their latest call, so a
 * view that attaches again gets the current button, price and loading state. OneExecution
 * commands, such as messages and closing, run once and are not replayed.
 */
package app.webpage

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PaymentView : MvpView {
    @AddToEndSingle
    fun setPurchaseButtonEnabled(isEnabled: Boolean)
    @AddToEndSingle
    fun showPrice(product: String)
    @AddToEndSingle
    fun setLoading(isLoading: Boolean)
    @OneExecution
    fun showErrorMessage(message: String)
    @OneExecution
    fun closeScreen()
    @OneExecution
    fun hideDialog()
    @OneExecution
    fun showSuccessMessage(message: String)
    @OneExecution
    fun openCalendarEvent()
}
