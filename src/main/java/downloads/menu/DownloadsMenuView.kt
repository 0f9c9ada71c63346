/*
 * Lists the commands sent to the downloads menu; Moxy keeps only the latest call of each
 * AddToEndSingle method for replay on re-attach, while dismissMenu runs just once.
 */
package downloads.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsMenuView : MvpView {

    @AddToEndSingle
    fun showPauseOption()

    @AddToEndSingle
    fun showResumeOption()

    @AddToEndSingle
    fun showRetryOption()

    @AddToEndSingle
    fun showPauseOptionOnly()

    @AddToEndSingle
    fun hideOptions()

    @AddToEndSingle
    fun hideAllOptions()

    @OneExecution
    fun dismissMenu()

}
