/*
 * Invoking it dismisses the downloads menu through the presenter's view state; neither the
 * collector nor the error is read.
 */
package downloads.menu

import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import kotlinx.coroutines.flow.FlowCollector

class ClickRemoveAction(private val presenter: DownloadsMenuPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        presenter.viewState.dismissMenu()
    }

}
