/*
 * Builds a FilesDownloadsPresenter the same way as DocumentsPresenterFactory, except that its
 * source is GetFilesUseCase, imported as DownloadsSource.
 */
package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.content.Context
import app.dialog.ContentRepository
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.helper.FileListStore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import filelisting.GetFilesUseCase as DownloadsSource
import app.storage.Storage

class FilesDownloadsPresenterFactory : (b_2, a_2) -> Any {
    /**
     * Only the source differs from the documents factory, while the other seven lookups and their
     * order stay the same. Parameters are ignored, so the presenter gets whatever the scope binds.
     */
    override fun invoke(scope: b_2, params: a_2) = FilesDownloadsPresenter(
            scope.get(Context::class),
            scope.get(FileListStore::class),
            scope.get(DownloadsSource::class),
            scope.get(Storage::class),
            scope.get(LayoutAndSortUseCase::class),
            scope.get(Analytics::class),
            scope.get(ContentRepository::class),
            scope.get(AdvertisingApi::class)
    )
}
