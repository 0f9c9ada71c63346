/*
 * Lists documents for the documents tab by plugging this screen's sources into BaseFilesPresenter.
 * The base class reads its context, file store, storage, analytics and settings through the
 * overridden getters. reloadFiles collects the documents flow into the shared items list and
 * pushes the empty state to the view. Opening files, hidden-path checks, paging and result
 * subscriptions do nothing on this screen.
 */
package net.galvivik.helper.files.children.documents

import android.content.Context
import ads.ironsource.AdvertisingApi
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.helper.FileListStore
import app.storage.Storage
import analytics.Analytics
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import filelisting.GetFilesByConstraintsUseCase as DocumentsSource
import ui.fragments.ResultListenerBuilder
import ui.model.EmptyData
import app.dialog.ContentRepository

/**
 * Экран "Документы". Показывает список документов.
 */
class DocumentsPresenter(
    private val context: Context,
    private val fileRepository: FileListStore,
    private val documentsProvider: DocumentsSource,
    private val storageInfo: Storage,
    private val settings: LayoutAndSortUseCase,
    private val layoutState: Analytics,
    private val resources: ContentRepository,
    private val dispatcher: AdvertisingApi,
) : BaseFilesPresenter() {

    override fun getContext(): Context = context

    override fun getFileProvider(): FileListStore = fileRepository

    /**
     * Returns the fixed toolbar id 4, which differs from the downloads screen's 5.
     */
    override fun getToolbarId(): Int = 4

    override fun String.openFile() {}

    override fun String.isPathHidden() = false

    override fun loadMore() {}

    override fun ResultListenerBuilder.subscribeResults() = Unit

    override fun reloadFiles() {
        // The same constant 4 is passed to the documents source as its constraint, and every
        // emission replaces the whole list rather than appending to it.
        documentsProvider.build(4)
            .onStart { viewState.setSearchVisible(true) }
            .onEach {
                // Clearing first keeps items equal to the latest emission, so repeated emissions
                // never duplicate entries.
                items.clear()
                items.addAll(it)
                // The empty flag comes from the emitted list itself, so an empty result shows the
                // two no-documents strings.
                viewState.showFilterDialog(
                    EmptyData(
                        it.isEmpty(),
                        R.string.there_s_nothing_here_yet,
                        R.string.files_no_documents_description,
                    )
                )
                // Search is visible from the start of collection until the first emission arrives,
                // and is hidden again after every emission.
                viewState.setSearchVisible(false)
                // Runs after items has been refilled, so the layout update sees the full new list.
                updateLayoutByType(list = it)
            }
            .launchIn(presenterScope)
    }

    override fun getAnalytics(): Analytics = layoutState

    /**
     * Appends "documents" to the caller's key, so "sort" becomes "sortdocuments", which keeps this
     * screen's results apart from other screens.
     */
    override fun getRequestKey(key: String) = key + "documents"

    override fun getMediaStoreQuery(): Storage = storageInfo

    override fun getSettingsFlow(): LayoutAndSortUseCase = settings
}
