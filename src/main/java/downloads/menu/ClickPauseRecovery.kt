/*
 * Closes the downloads menu by calling dismissMenu on the presenter's view state, whatever
 * collector or error it receives.
 */
package downloads.menu

import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import kotlinx.coroutines.flow.FlowCollector

class ClickPauseRecovery(private val presenter: DownloadsMenuPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        presenter.viewState.dismissMenu()
    }

}
