/*
 * Presents a folder tree rooted at external storage and keeps a breadcrumb stack whose last entry
 * is the folder being listed. Opening a folder, navigating up and jumping to a path each change
 * that stack and then call loadFiles. loadFiles collects the listing flow into the shared items
 * list and refreshes the toolbar. Selection state and items come from the base presenter, and the
 * toolbar shows either a selection bar or a folder bar depending on select mode. Fragment results
 * whose keys end in all_files trigger reloads, navigation and folder opening.
 */
package net.galvivik.helper.files.children.allfiles

import app.files.allfiles.FilesView as AllFilesView
import analytics.Analytics
import android.content.Context
import android.util.Log
import ads.ironsource.AdvertisingApi
import app.breadcrumbs.BreadCrumbsViewObject as BreadCrumbItem
import com.example.savefromNew.R
import app.dialog.ContentRepository
import filelisting.GetFilesUseCase as DownloadsSource
import app.helper.FileListStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.yield
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import moxy.presenterScope
import paths.getFolderTitle
import ui.fragments.ResultListenerBuilder
import app.storage.Storage
import ui.model.ToolbarData
import kotlin.jvm.internal.Ref

class AllFilesPresenter(
    private val context: Context,
    private val fileRepository: FileListStore,
    private val pathProvider: DownloadsSource,
    private val storagePaths: Storage,
    private val navigator: LayoutAndSortUseCase,
    private val analytics: Analytics,
    private val settings: ContentRepository,
    private val dispatcher: AdvertisingApi
) : BaseFilesPresenter() {

    override fun getContext(): Context {
        return context
    }

    override fun getAnalytics(): Analytics {
        return analytics
    }


    override fun reloadFiles() {
        loadFiles(currentPath)
    }

    /**
     * Only the path remembered by openPath counts as hidden, and it stops matching once loadMore
     * clears it.
     */
    override fun String.isPathHidden(): Boolean {
        return this == selectedPath
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun ResultListenerBuilder.subscribeResults() {
        addListener("request_key_file_moved_all_files") {
            reloadFiles()
        }
        addListener("request_key_navigate_up_all_files") {
            navigateUp(false)
        }
        addListener("request_key_create_folder_all_files") {
            // Passes the current folder and the folder-created key to the view; the listener
            // registered next reacts to that key.
            viewState.showErrorMessage(currentPath, "request_key_folder_created_all_files")
        }
        addListener("request_key_folder_created_all_files") {
            val newPath = it.getString("result_key_path")
            if (newPath != null) {
                // Because forceReload is true, openPath does not rebuild the breadcrumbs and only
                // reloads the current folder.
                openPath(newPath, true)
            }
        }
        addListener("request_key_file_move_to_all_files") {
            // The view gets a copy of the selection, taken before exitSelectMode runs.
            if(selectedItems.isNotEmpty() == true) {
                (viewState as AllFilesView).showRemovedPaths(ArrayList(selectedItems))
            }
            exitSelectMode()
            analytics.logEvent("files_select_move", emptyMap())
        }
        addListener("request_key_show_file_all_files") { bundle ->
            launchInScope(SearchShowFileListener(this@AllFilesPresenter, bundle))
        }
    }

    /**
     * An empty value is turned into the storage root plus a slash, so loadFiles("") lists the
     * root: with root "/storage/emulated/0" the field becomes "/storage/emulated/0/". The initial
     * "" is assigned directly to the field without passing through the setter.
     */
    private var currentPath: String = ""
        set(value) {
            if (value.isEmpty()) {
                field = "${storagePaths.getExternalStoragePath()}/$value"
            } else {
                field = value
            }
        }

    private var selectedPath: String = ""

    /**
     * Appends the suffix, so "request_key_file_moved_" becomes "request_key_file_moved_all_files",
     * which matches the keys in subscribeResults.
     */
    override fun getRequestKey(key: String): String {
        return "${key}all_files"
    }

    /**
     * The first entry has an empty title and stands for the root. Every later entry holds a full
     * path in its title, and the last entry is the folder on screen.
     */
    val pathStack = ArrayDeque<BreadCrumbItem>()

    override fun onFirstViewAttach() {
        // The root entry is pushed before the base class runs its first-attach work.
        pathStack.addLast(BreadCrumbItem(""))
        super.onFirstViewAttach()
    }

    override fun String.openFile() {
        if (isNotEmpty()) {
            pathStack.addLast(BreadCrumbItem(this))
            updateToolbar()
            loadFiles(this)
            (viewState as AllFilesView).showFiles(pathStack)
            // Selection is allowed only below the root, that is, when the stack holds more than
            // the root entry.
            viewState.setSelectionEnabled(pathStack.size > 1)
        }
    }

    private var listing: Job? = null

    fun loadFiles(path: String = currentPath, shouldExpand: Boolean = false) {
        // The flag is true while the listing has started but has not emitted yet.
        val emptyFlag = Ref.BooleanRef()
        selectedItems.clear()
        currentPath = path
        // A new listing ends the earlier one, so the last folder asked for is the one shown.
        listing?.cancel()
        listing = pathProvider.build(currentPath)
            .onStart {
                emptyFlag.element = true
            }.onEach { list ->
                val listPosition = if(shouldExpand) {
                    list.indexOfFirst { it.path == selectedPath }
                } else {
                    -1
                }
                updateLayoutByType(listPosition, list)
                items.clear()
                items.addAll(list)
                updateToolbar()
                emptyFlag.element = false
                Log.d("pathsize", "${pathStack.size}")
            }
            .launchIn(presenterScope)

        // This check runs in its own coroutine after a yield. Search is shown only if the listing
        // has started without emitting and items is still empty.
        launchInScope {
            viewState.setSearchVisible(emptyFlag.element && items.isEmpty())
        }
    }

    /**
     * Wraps the action in a flow that yields before running it. The action therefore runs as a
     * separate coroutine in presenterScope, and the returned Job can cancel it.
     */
    fun launchInScope(action: () -> Unit): Job {
        return flow<Unit> { action() }
            .onStart { yield() }
            .launchIn(presenterScope)
    }

    override fun updateToolbar() {
        val toolbarData = if(selectMode) {
            val selectedItems = this.selectedItems
            val selectedItemsCount = selectedItems.size
            // With no items and nothing selected this is also true. In that case only unselect-all
            // is offered.
            val allItemsSelected = this.items.size == selectedItemsCount
            val title = "${context.getString(R.string.files_selected)}$selectedItemsCount"
            // For example, with 3 items and 3 selected the actions are share, delete, move and
            // unselect-all. With 3 items and 1 selected they are share, delete, move and
            // select-all.
            val options: List<Int> = if(selectedItems.isNotEmpty()) {
                listOf(R.id.action_share, R.id.action_delete, R.id.action_move_to)
            } else {
                listOf()
            }
            val trailingOptions = if(allItemsSelected) {
                options + R.id.action_unselect_all
            } else {
                options + R.id.action_select_all
            }
            ToolbarData(R.drawable.ic_app_arrow_left, title, trailingOptions, 0)
        } else {
            // True when the stack is deeper than the root entry. In that case the title is the
            // last folder's name and a back arrow is shown.
            val isPathStackSizeOne = pathStack.size > 1
            val title = if (isPathStackSizeOne) {
                getFolderTitle(context, pathStack.last().title)
            } else {
                context.getString(R.string.navigation_files)
            }
            val leadingIcon = if(isPathStackSizeOne) {
                R.drawable.ic_app_arrow_left
            } else {
                null
            }
            val trailingOptions = listOf(R.id.action_pro_version, R.id.action_new_folder,
                R.id.action_sort, R.id.action_display_type)

            ToolbarData(leadingIcon, title, trailingOptions, 0)
        }
        viewState.showSortDialog(toolbarData)
    }

    override fun getFileProvider(): FileListStore {
        return fileRepository
    }

    override fun getSettingsFlow(): LayoutAndSortUseCase {
        return navigator
    }

    /**
     * Returns false only when back is pressed at the root outside select mode, which leaves the
     * back press to the caller. In select mode it only leaves select mode and does not pop the
     * stack.
     */
    fun navigateUp(isBackPressed: Boolean): Boolean {
        val mode = selectMode
        if(mode) {
            exitSelectMode()
        } else {
            val pathSize = pathStack.size
            if (pathSize > 1) {
                pathStack.removeLast()
                loadFiles(pathStack.last().title)
                (viewState as AllFilesView).showFiles(pathStack)
            } else if (pathSize == 1) {
                if (isBackPressed) {
                    return false
                }
                // An empty path makes the setter map to the storage root, so this reloads the root
                // listing.
                loadFiles("")
            }
            updateToolbar()
        }
        viewState.setSelectionEnabled(pathStack.size > 1)
        return true
    }

    override fun loadMore() {
        selectedPath = ""
    }

    override fun getMediaStoreQuery(): Storage {
        return storagePaths
    }

    fun openPath(path: String, forceReload: Boolean) {
        // Rebuilds the breadcrumbs from the path. For example, with root "/storage/emulated/0",
        // the path "/storage/emulated/0/Download/Music/" gives the entries "", ".../Download" and
        // ".../Download/Music". An empty path or forceReload only reloads the current folder.
        if(path.isNotEmpty() && !forceReload) {
            val root = storagePaths.getExternalStoragePath()
            selectedPath = path
            items.clear()
            pathStack.clear()
            pathStack.addLast(BreadCrumbItem(""))
            // The trailing slash is removed before comparing, so "root/" also counts as the root
            // itself.
            if(path.removeSuffix("/") == root) {
                pathStack.addLast(BreadCrumbItem(root))
            } else {
               val relative = path.removePrefix("$root/")
                val items = relative.removeSuffix("/").split("/")
                pathStack.addLast(BreadCrumbItem("$root/${items.first()}"))
                for (item in items.drop(1)) {
                    pathStack.addLast(BreadCrumbItem("${pathStack.last().title}/$item"))
                }
            }


            // shouldExpand is true so that the listing looks for selectedPath in the target
            // folder.
            loadFiles(pathStack.last().title, true)
            (viewState as AllFilesView).showFiles(pathStack)
            viewState.setSelectionEnabled(pathStack.size > 1)
        } else {
            loadFiles(currentPath)
        }
    }
}
