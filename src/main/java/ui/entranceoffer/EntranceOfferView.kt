/*
 * Moxy commands for the entrance offer dialog, each executed once and not replayed when a view
 * reattaches.
 */
package ui.entranceoffer

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface EntranceOfferView : MvpView {

    @OneExecution
    fun dispatchAction()

    @OneExecution
    fun close()
}
