/*
 * Lists the files in the device's downloads folder and feeds them to BaseFilesPresenter, which
 * reads this screen's dependencies through the overridden getters. reloadFiles builds the folder
 * path from the storage path, collects that folder's listing and drops entries without an
 * extension. It then sends the empty state and the layout update to the view and refills items.
 * Opening files, hidden-path checks, paging and result subscriptions do nothing here.
 */
package net.galvivik.helper.files.children.downloads

import android.content.Context
import android.os.Environment
import ads.ironsource.AdvertisingApi
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.helper.FileListStore
import app.storage.Storage
import analytics.Analytics
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import filelisting.GetFilesUseCase as DownloadsSource
import ui.fragments.ResultListenerBuilder
import ui.model.EmptyData
import app.dialog.ContentRepository

/**
 * Экран "Загрузки". Показывает файлы из папки загрузок.
 */
class FilesDownloadsPresenter(
    private val context: Context,
    private val fileRepository: FileListStore,
    private val downloadsProvider: DownloadsSource,
    private val storageInfo: Storage,
    private val settings: LayoutAndSortUseCase,
    private val layoutState: Analytics,
    private val resources: ContentRepository,
    private val dispatcher: AdvertisingApi,
) : BaseFilesPresenter() {

    override fun getContext(): Context = context

    override fun getFileProvider(): FileListStore = fileRepository

    override fun getToolbarId(): Int = 5

    override fun String.openFile() {}

    override fun String.isPathHidden(): Boolean = false

    override fun loadMore() {}

    override fun ResultListenerBuilder.subscribeResults() = Unit

    override fun reloadFiles() {
        // Example: with a storage path of "/storage/emulated/0", the folder read is
        // "/storage/emulated/0/Download".
        val path = storageInfo.getExternalStoragePath() + "/" + Environment.DIRECTORY_DOWNLOADS
        downloadsProvider.build(path)
            .onEach {
                // items is emptied on each emission, so an old listing and a new one are never
                // mixed.
                items.clear()
                // Files with no extension, such as "README", are dropped, so a folder holding only
                // such files counts as empty.
                val filtered = it.filter { it.extension.isNotEmpty() }
                viewState.showFilterDialog(
                    EmptyData(
                        filtered.isEmpty(),
                        R.string.files_no_downloads_on_phone,
                        R.string.files_no_downloads_description,
                    )
                )
                // The list is refreshed before items is refilled, so during updateLayoutByType items is
                // still empty.
                updateLayoutByType(list = filtered)
                // Filled with the same filtered list that the empty check and the layout update
                // used, so all three agree.
                items.addAll(filtered)
            }.launchIn(presenterScope)
    }

    override fun getAnalytics(): Analytics = layoutState

    /**
     * Appends "downloads" to the caller's key, so "sort" becomes "sortdownloads".
     */
    override fun getRequestKey(key: String): String = key + "downloads"

    override fun getMediaStoreQuery(): Storage = storageInfo

    override fun getSettingsFlow(): LayoutAndSortUseCase = settings
}
