/*
 * The notice presenter's two commands, recorded by YtVideoNoticeViewState and carried out by the
 * dialog through dismiss.
 */
package ytnotice

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface YtVideoNoticeView : MvpView {

    /**
     * Runs once and is not replayed when the view reattaches.
     */
    @OneExecution
    fun close()

    /** Opens a site the notice links to (SocialLinksClickListener). */
    @OneExecution
    fun openUrl(url: String)
}
