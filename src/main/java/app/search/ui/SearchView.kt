/*
 * Declares the commands a search presenter sends to its screen through the Moxy view state.
 * AddToEndSingle methods keep only their latest call, which is replayed when a view reattaches, so
 * loading, results, icons and empty state survive recreation. OneExecution methods such as
 * messages, toasts, progress, retry and openUri run once and are not replayed.
 */
package app.search.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import search.ui.SearchGridViewObject as SearchGridItem
import search.ui.SearchLinearViewObject as SearchLinearItem

interface SearchView : MvpView {
    @AddToEndSingle
    fun setLoading(show: Boolean)

    @AddToEndSingle
    fun showIcon(icon: Drawable?)

    @OneExecution
    fun showText(resource: String)

    @OneExecution
    fun showToast(message: String)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showWarning(message: String)

    @OneExecution
    fun showErrorMessage(textId: Int, message: String)

    @OneExecution
    fun showTitledMessage(title: String, message: String)

    @OneExecution
    fun showProgress()

    @OneExecution
    fun showRetry()

    @AddToEndSingle
    fun showFiles(files: List<SearchLinearItem>)

    @AddToEndSingle
    fun showResultList()

    @AddToEndSingle
    fun clearResults()

    @AddToEndSingle
    fun showPlaceholderIcon(icon: Drawable?)

    /**
     * True means the search found nothing, since RunSearchCoroutine passes result.isEmpty().
     */
    @AddToEndSingle
    fun setEmptyState(state: Boolean)

    @AddToEndSingle
    fun showSuggestions(files: List<SearchGridItem>)

    @OneExecution
    fun openUri(uri: Uri, mimeType: String)
}
