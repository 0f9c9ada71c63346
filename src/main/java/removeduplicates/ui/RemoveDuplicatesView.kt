/*
 * Moxy replays AddToEndSingle commands to a reattached view, keeping only the latest call of each.
 */
package removeduplicates.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RemoveDuplicatesView : MvpView {
    @AddToEndSingle
    fun setupTabs()

    @OneExecution
    fun close()

    @AddToEndSingle
    fun showSecondPage()
}
