/*
 * View contract for onboarding screens, driven through Moxy's view state.
 */
package app.onboarding

import android.content.Intent

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface OnboardingView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of this command and replays it when a view
     * reattaches.
     */
    @AddToEndSingle
    fun showDetails(title: String, description: String, actionName: String)

    @AddToEndSingle
    fun showCount(currentIndex: Int)

    @AddToEndSingle
    fun showSuccess()

    @AddToEndSingle
    fun showEmptyState()

    @AddToEndSingle
    fun showError()

    @AddToEndSingle
    fun showProgress()

    /**
     * OneExecution runs once on the attached view and is not replayed later.
     */
    @OneExecution
    fun hideProgress()

    @OneExecution
    fun openIntent(intent: Intent)

    @AddToEndSingle
    fun hideLoading()
}
