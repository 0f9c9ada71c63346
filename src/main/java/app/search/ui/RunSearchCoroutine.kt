/*
 * Applies a finished search result to the presenter: it sets the empty state, shows the items,
 * stops loading and reveals the list only when it is nonempty.
 */
package app.search.ui

import net.galvivik.helper.files.search.SearchPresenter
import app.helper.FileItem

class RunSearchCoroutine(private val presenter: SearchPresenter) {
    operator fun invoke(result: List<FileItem>) {
        presenter.viewState.setEmptyState(result.isEmpty())
        presenter.showItems(result)
        // Clearing before addAll replaces the old contents, so files holds only the latest result.
        presenter.files.clear()
        presenter.files.addAll(result)
        presenter.viewState.setLoading(false)
        if (result.isNotEmpty()) {
            presenter.viewState.showResultList()
        }
    }
}
