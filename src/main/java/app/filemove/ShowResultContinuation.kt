/*
 * Passes the last history path to showSnackbar and then to onSuccess, then calls hideLoading;
 * last() throws if the history is empty.
 */
package app.filemove

import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

class ShowResultContinuation(
    private val presenter: FileMoveToPresenter,
    private val paths: ArrayDeque<String>,
    private val onSuccess: (String) -> Unit,
) {

    fun run() {
        val viewState = presenter.viewState
        viewState.showSnackbar(paths.last())
        onSuccess(paths.last())
        presenter.viewState.hideLoading()
    }
}
