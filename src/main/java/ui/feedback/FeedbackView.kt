/*
 * Declares the commands a presenter sends to the support screen; each Moxy strategy annotation
 * decides whether a command is replayed after the view reattaches.
 */
package ui.feedback

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FeedbackView : MvpView {

    @AddToEndSingle
    fun openMailApp(intent: Intent)

    @OneExecution
    fun displaySnackBar()

    @OneExecution
    fun exit()

    @OneExecution
    fun hidePurchaseDescription()
}
