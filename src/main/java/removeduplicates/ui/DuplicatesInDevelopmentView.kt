/*
 * Declares the close command; OneExecution keeps it from being replayed to a reattached view.
 */
package removeduplicates.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DuplicatesInDevelopmentView : MvpView {
    @OneExecution
    fun close()
}
