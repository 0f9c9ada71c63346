/*
 * Shows the disable-ads dialog at most once per presenter. The flag is set before the dialog is
 * requested, so later calls do nothing.
 */
package app.main

import net.galvivik.helper.main.MainPresenter

class StartupDialogsAction(private val presenter: MainPresenter) : Function0<Unit> {

    override fun invoke() {

        if (!presenter.unusedFlag) {

            presenter.unusedFlag = true

            presenter.viewState.showDisableAdsDialog { fm -> presenter.updatesRepository.showDisableAdsDialog(fm) }
        }
    }
}
