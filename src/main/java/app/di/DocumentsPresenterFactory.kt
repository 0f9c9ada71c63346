package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.content.Context
import content.ContentRepository
import app.files.flow.LayoutAndSortUseCase
import app.helper.FileListStore
import ip.a_2
import app.log.b_2
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import sources.DocumentsSource
import app.storage.Storage

/**
 * The result is returned as Any, and the caller casts it to DocumentsPresenter.
 */
class DocumentsPresenterFactory : (b_2, a_2) -> Any {
    /**
     * The arguments follow constructor order. DocumentsSource is the only one that differs from
     * the downloads factory. params is unused.
     */
    override fun invoke(scope: b_2, params: a_2) = DocumentsPresenter(
            scope.a(null, Context::class, null),
            scope.a(null, FileListStore::class, null),
            scope.a(null, DocumentsSource::class, null),
            scope.a(null, Storage::class, null),
            scope.a(null, LayoutAndSortUseCase::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, ContentRepository::class, null),
            scope.a(null, AdvertisingApi::class, null)
    )
}
