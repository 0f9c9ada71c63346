/*
 * Builds a DocumentsPresenter from eight scope-resolved dependencies.
 * GetFilesByConstraintsUseCase, imported as DocumentsSource, supplies its file list.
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
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import filelisting.GetFilesByConstraintsUseCase as DocumentsSource
import app.storage.Storage

class DocumentsPresenterFactory : (b_2, a_2) -> Any {
    /**
     * Arguments are resolved by class in constructor order and the ParametersHolder is unused, so
     * nothing can be configured per call. A missing definition makes scope.get throw.
     */
    override fun invoke(scope: b_2, params: a_2) = DocumentsPresenter(
            scope.get(Context::class),
            scope.get(FileListStore::class),
            scope.get(DocumentsSource::class),
            scope.get(Storage::class),
            scope.get(LayoutAndSortUseCase::class),
            scope.get(Analytics::class),
            scope.get(ContentRepository::class),
            scope.get(AdvertisingApi::class)
    )
}
