/*
 * Drives the file search screen by turning queries, clicks, menu items and fragment results into
 * view commands. search keeps a single running collection of searcher results, and showItems maps
 * file items to linear or grid view objects according to layoutType. The shared files list and
 * layoutType are changed by the layout and sort flow that onFirstViewAttach starts, which re-sorts
 * files and re-renders on every emission. Layout toggles and sort changes therefore take effect
 * only after onFirstViewAttach has run. Changes to external image media clear the shown results.
 */
package net.galvivik.helper.files.search

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import analytics.Analytics
import com.example.savefromNew.R
import androidx.appcompat.content.res.AppCompatResources
import app.grid.countFiles
import app.grid.getDescription
import app.grid.getPlaceholder
import app.media.FileHelper
import filesearch.FileSearcher
import app.helper.FileItem
import app.helper.FileListStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutType
import app.files.subscribe.LayoutTypeFlowMapper as LayoutTypeKeys
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import moxy.MvpPresenter
import moxy.presenterScope
import search.ui.SearchGridViewObject as SearchGridItem
import search.ui.SearchLinearViewObject as SearchLinearItem
import app.search.ui.RunSearchCoroutine
import app.search.ui.SearchView
import velvilix.SortType
import velvilix.SortUtils
import app.storage.Storage
import java.io.File

class SearchPresenter(
    val context: Context,
    val fileStore: FileListStore,
    val analytics: Analytics,
    val searchFiles: FileSearcher,
    val mediaRepository: Storage,
    val sortRepository: LayoutTypeKeys,
    val sortSettingsRepository: LayoutAndSortUseCase,
    bundle: Bundle
) : MvpPresenter<SearchView>() {

    // Инициализация requestKey из аргументов
    val requestKey: String = bundle.getString("argument_request_key") ?: ""

    /**
     * Sorted in place on each layout and sort emission; onItemClick looks clicked rows up here by
     * path.
     */
    val files: ArrayList<FileItem> = ArrayList()
    var layoutType: LayoutType = LayoutType.LINEAR
    /**
     * Holds the running search collection so that a new query, or one that is too short, can
     * cancel it.
     */
    private var searchJob: Job? = null

    // Запуск поиска файлов по названию
    fun search(name: String) {
        // A query shorter than three characters, such as "ab" with length 2, stops the running
        // search and shows an empty list with the empty state. In that case the searcher is not
        // called and no analytics event is logged.
        if (name.isEmpty() || name.length < 3) {
            searchJob?.cancel()
            showItems(emptyList())
            viewState.setLoading(false)
            viewState.setEmptyState(true)
            return
        }

        // Each call starts a new collection in presenterScope; the earlier search is cancelled
        // first.
        searchJob?.cancel()
        // Each emitted batch is handed to RunSearchCoroutine with this presenter; the job runs in
        // presenterScope, so it also ends when the presenter is destroyed.
        searchJob = searchFiles.search(name)
            .onEach { items -> RunSearchCoroutine(this@SearchPresenter)(items) }
            .launchIn(presenterScope)

        // Отправка аналитики поиска
        analytics.logEvent(
            "files_search",
            emptyMap()
        )
    }

    // Отображение списка файлов на экране
    fun showItems(items: List<FileItem>) {
        // Both branches build the same eight fields from each item, including a file count taken
        // from the path and whether the extension is media. Only the view object type and the view
        // method differ: showFiles for linear and showSuggestions for grid.
        if (layoutType == LayoutType.LINEAR) {
            viewState.showFiles(items.map {
                SearchLinearItem(
                    it.name,
                    it.path,
                    it.extension,
                    it.size,
                    it.path.countFiles(),
                    it.getDescription(context),
                    it.extension.getPlaceholder(),
                    FileHelper.isMedia(it.extension)
                )
            })
        } else {
            viewState.showSuggestions(items.map {
                SearchGridItem(
                    it.name,
                    it.path,
                    it.extension,
                    it.size,
                    it.path.countFiles(),
                    it.getDescription(context),
                    it.extension.getPlaceholder(),
                    FileHelper.isMedia(it.extension)
                )
            })
        }
    }

    // Written from SearchFragment's calls. A row's menu button opens the search item menu; a tap
    // opens the file by its kind through the view's commands.
    fun onItemClick(item: Any, bundle: Bundle) {
        // Any item that is not a SearchLinearItem is cast to SearchGridItem, so a row of another
        // type throws ClassCastException.
        val path = if (item is SearchLinearItem) item.path else (item as SearchGridItem).path
        // The clicked path must be present in files, otherwise first throws
        // NoSuchElementException.
        val file = files.first { it.path == path }
        when {
            // Branches are checked in order, so the menu flag wins over the file kind. A media
            // file passes only the media entries of files, in their current order, to
            // notifyItemChanged.
            bundle.getBoolean("ACTION_SHOW_MENU") -> viewState.showToast(file.path)
            FileHelper.isImage(file.extension) -> viewState.showText(file.path)
            FileHelper.isPdf(file.extension) -> viewState.showTitledMessage(file.path, file.name)
            FileHelper.isMedia(file.extension) ->
                notifyItemChanged(this, file, ArrayList(files.filter { FileHelper.isMedia(it.extension) }))
            else -> viewState.openUri(FileHelper.getFileUri(context, "com.example.savefromNew", File(file.path)), "*")
        }
    }

    // A deleted file re-runs the search; "show in files" hands the path to the all files tab.
    fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Unknown keys are ignored, and a missing show-file result becomes an empty string through
        // orEmpty.
        when (requestKey) {
            "request_key_search_file_deleted" -> viewState.clearResults()
            "request_key_search_show_file" -> viewState.showWarning(bundle.getString("result_key_show_file").orEmpty())
        }
    }

    // The sort item opens the sort dialog; the layout item stores the other layout, which comes
    // back through the layout and sort flow.
    fun onMenuItemClick(itemId: Int) {
        when (itemId) {
            R.id.action_sort -> viewState.showRetry()
            // The target is derived from the current layoutType: LINEAR requests GRID and any
            // other value requests LINEAR. layoutType itself changes only when the layout and sort
            // flow emits.
            R.id.action_display_type -> sortRepository
                .build(if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR)
                .launchIn(presenterScope)
        }
    }

    // Сохранение списка и передача позиции элемента на экран
    companion object {
        /**
         * Stores the given list in fileStore, then sends the item's name and its index in that
         * list to the view. The index is -1 when no entry has the item's path; for paths [/a.mp4,
         * /b.mp3] and item /b.mp3 it is 1.
         */
        @JvmStatic
        fun notifyItemChanged(
            presenter: SearchPresenter,
            item: FileItem,
            list: java.util.ArrayList<FileItem>
        ) {
            presenter.fileStore.setFiles(list)
            val index = list.indexOfFirst { it.path == item.path }
            presenter.viewState.showErrorMessage(index, item.name)
        }
    }

    // Вызывается при первом прикреплении View
    override fun onFirstViewAttach() {
        // Each emission is a pair of layout type and sort type, collected in presenterScope until
        // the presenter is destroyed.
        val observeSortFlow = sortSettingsRepository.build()
        observeSortFlow
            .onEach { pair ->
                layoutType = pair.first
                val sortType = pair.second
                // Sorting into a new list and then clearing and refilling files keeps the same
                // list instance that onItemClick reads.
                val sortedFiles = SortUtils.sortList(files, sortType)
                files.clear()
                files.addAll(sortedFiles)
                // All six sort types are covered, each mapping to its ascending or descending
                // icon.
                val sortIcon = when (sortType) {
                    SortType.NAME -> R.drawable.ic_sort_name_asc
                    SortType.DATE -> R.drawable.ic_sort_date_asc
                    SortType.SIZE -> R.drawable.ic_sort_size_asc
                    SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                    SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                    SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                }
                viewState.showPlaceholderIcon(AppCompatResources.getDrawable(context, sortIcon))
                // Rendering happens after layoutType is updated, so the newly emitted layout is
                // the one used.
                showItems(files)
                // The action icon shows the layout that a toggle would switch to: grid while
                // linear, list while grid.
                viewState.showIcon(
                    AppCompatResources.getDrawable(
                        context,
                        if (layoutType == LayoutType.LINEAR) {
                            R.drawable.ic_files_action_grid
                        } else {
                            R.drawable.ic_files_action_list
                        }
                    )
                )
            }
            .launchIn(presenterScope)

        // Any change reported for external image media clears the shown results.
        val observeMediaFlow = mediaRepository.observeMediaData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        observeMediaFlow
            .onEach { viewState.clearResults() }
            .launchIn(presenterScope)
        // These calls run at once, before either flow has emitted.
        viewState.showMessage(requestKey)
        viewState.showProgress()
    }

}
