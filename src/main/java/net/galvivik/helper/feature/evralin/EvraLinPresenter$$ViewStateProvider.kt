/*
 * Gives Moxy a fresh RobokassaAgreementViewState, which queues commands sent to the presenter's
 * view and replays them to attached views.
 */
package net.galvivik.helper.feature.evralin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.robokassa.RobokassaAgreementViewState

open class `EvraLinPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RobokassaAgreementViewState()
    }
}
