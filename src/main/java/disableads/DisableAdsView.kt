/*
 * Moxy view contract. OneExecution runs each command once and does not replay it when the view
 * reattaches.
 */
package disableads

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DisableAdsView: MvpView {

    @OneExecution
    fun showConfirmation()

    @OneExecution
    fun close()

}
