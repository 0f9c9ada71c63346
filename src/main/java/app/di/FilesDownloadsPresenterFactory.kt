package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.content.Context
import content.ContentRepository
import app.files.flow.LayoutAndSortUseCase
import app.helper.FileListStore
import ip.a_2
import app.log.b_2
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import sources.DownloadsSource
import app.storage.Storage

/**
 * This has the same shape as DocumentsPresenterFactory. Its result is returned as Any.
 */
class FilesDownloadsPresenterFactory : (b_2, a_2) -> Any {
    /**
     * Constructor order must be kept. The third slot takes DownloadsSource, and params is never
     * read.
     */
    override fun invoke(scope: b_2, params: a_2) = FilesDownloadsPresenter(
            scope.a(null, Context::class, null),
            scope.a(null, FileListStore::class, null),
            scope.a(null, DownloadsSource::class, null),
            scope.a(null, Storage::class, null),
            scope.a(null, LayoutAndSortUseCase::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, ContentRepository::class, null),
            scope.a(null, AdvertisingApi::class, null)
    )
}
