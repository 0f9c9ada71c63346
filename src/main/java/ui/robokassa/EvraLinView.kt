/*
 * Moxy view contract the presenter drives to show plans, progress, terms and errors, and to close.
 */
package ui.robokassa

import android.text.Spanned
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EvraLinView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of this command, replayed when a view reattaches.
     */
    @AddToEndSingle
    fun showPlan(freeDownload: String, watchAd: String, isRewardedAvailable: Boolean)

    /**
     * OneExecution runs once and is not replayed.
     */
    @OneExecution
    fun showError(message: String)

    @AddToEndSingle
    fun showProgress(colorRes: Int, enabled: Boolean)

    @AddToEndSingle
    fun showTerms(isVisibleTerms: Boolean, agreement: Spanned, agreementHint: String)

    @OneExecution
    fun close()
}
