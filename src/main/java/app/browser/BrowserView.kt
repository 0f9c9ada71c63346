/*
 * Login view commands, each delivered once to the view rather than replayed on every reattach.
 */
package app.browser

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The login page's view: it goes on to the browser once signed in, or leaves.
 */
interface BrowserView : MvpView {

    @OneExecution
    fun openBrowser(url: String)

    @OneExecution
    fun exit()
}
