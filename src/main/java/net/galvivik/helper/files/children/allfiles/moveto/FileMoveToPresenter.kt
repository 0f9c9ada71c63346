/*
 * Browses storage folders for a set of selected paths and keeps a history of visited folders for
 * the title. On first attach it collects the layout type, and each emission loads the start folder
 * and pushes the resolved path onto pathHistory. Loading collects the folder's items and runs a
 * layout updater on the IO dispatcher, whose results are applied back on the presenter scope.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import app.grid.FileUtils
import app.layoutsort.LayoutTypeProvider as LayoutRepository
import app.layoutsort.LayoutType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.helper.FileItem
import moxy.MvpPresenter
import moxy.presenterScope
import app.filemove.MoveToView
import app.storage.Storage
import filelisting.GetFilesUseCase as DownloadsSource
import app.filemove.LayoutByTypeApplier
import app.filemove.LayoutByTypeUpdater

class FileMoveToPresenter(
    val context: Context,
    private val layoutRepository: LayoutRepository,
    private val fileRepository: DownloadsSource,
    val storagePaths: Storage,
    bundle: Bundle,
) : MvpPresenter<MoveToView>() {

    /**
     * When the bundle has no paths, the list is empty and the title count shows 0.
     */
    val selectedPaths = bundle.getStringArrayList("argument_paths") ?: arrayListOf()
    private var title = context.getString(R.string.files_menu_selected, selectedPaths.size.toString())
    val isChangingDownloadPath = bundle.getBoolean("argument_is_change_download_path", false)

    var layoutType = LayoutType.LINEAR
    var currentPath: String = ""
    private val files = arrayListOf<FileItem>()
    val pathHistory = ArrayDeque<String>()

    override fun onFirstViewAttach() {
        layoutRepository().onEach { type ->
            layoutType = type
            // In download-path mode the first selected path is the start folder; otherwise
            // currentPath is reloaded, and it is empty before any load.
            val path = if (isChangingDownloadPath) {
                selectedPaths.firstOrNull() ?: ""
            } else {
                currentPath
            }
            loadFiles(path)
            // The first screen stands for the folder it lists (the storage root for an empty path).
            pathHistory.addLast(currentPath)
        }.launchIn(presenterScope)
        if (isChangingDownloadPath) {
            viewState.showTitle(R.string.files_dialog_select)
            // Clearing the title means that the showPathInfo call below and later updateTitle
            // calls show no selection count.
            title = ""
        }
        viewState.showPathInfo(context.getString(R.string.navigation_files), title)
    }

    fun loadFiles(path: String) {
        files.clear()
        currentPath = path
        // An empty path becomes the storage root plus a slash, so "/storage/emulated/0" gives
        // "/storage/emulated/0/".
        if (currentPath.isEmpty()) currentPath = "${storagePaths.getExternalStoragePath()}/$currentPath"

        fileRepository(currentPath).onEach { fileItems ->
            flow { LayoutByTypeUpdater(this@FileMoveToPresenter, fileItems).updateLayoutByType(this) }
                .flowOn(Dispatchers.IO)
                .onEach { LayoutByTypeApplier(this@FileMoveToPresenter, -1).applyValue(it) }
                .launchIn(presenterScope)
            // files is cleared once per call, while the items from every emission are appended.
            files.addAll(fileItems)
        }.launchIn(presenterScope)
    }

    fun updateTitle() {
        // last() throws NoSuchElementException while pathHistory is empty, so a load must have
        // pushed a path first.
        if (pathHistory.last().isEmpty() && pathHistory.last() == storagePaths.getExternalStoragePath()) {
            viewState.showPathInfo(context.getString(R.string.navigation_files), title)
        } else {
            viewState.showPathInfo(
                FileUtils.getFolderName(
                    context,
                    pathHistory.last()
                ), title
            )
        }
    }
}
