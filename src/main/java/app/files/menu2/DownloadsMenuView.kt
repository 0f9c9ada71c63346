/*
 * Declares the commands the downloads menu presenter sends to DownloadsMenuFragment. Under Moxy,
 * AddToEndSingle keeps only the latest call of each method for replay after re-attach, while
 * OneExecution runs once and is never replayed.
 */
package app.files.menu2

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsMenuView : MvpView {

    @OneExecution
    fun closeMenu()

    @AddToEndSingle
    fun showPauseState()

    @AddToEndSingle
    fun showPauseStateCompact()

    @AddToEndSingle
    fun showResumeState()

    @AddToEndSingle
    fun showRetryState()

    @AddToEndSingle
    fun hideAllActions()

    @AddToEndSingle
    fun hideAllWithFirstDivider()
}
