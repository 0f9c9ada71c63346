/*
 * When invoked, closes the downloads menu via the presenter's view state; the collector and any
 * error passed in go unused.
 */
package downloads.menu

import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import kotlinx.coroutines.flow.FlowCollector

class ClickPauseFinalizer(private val presenter: DownloadsMenuPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        presenter.viewState.dismissMenu()
    }

}
