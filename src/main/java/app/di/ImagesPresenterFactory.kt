/*
 * Builds an ImagesPresenter from nine scope-resolved dependencies, including ConvertProgressFlow,
 * MediaFilesUseCase and DownloadsByTypeProvider, which the documents and downloads factories do
 * not pass.
 */
package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.content.Context
import app.dialog.ContentRepository
import app.convert.di.ConvertProgressFlow
import app.files.flow.DownloadsByTypeProvider
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.helper.FileListStore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.files.children.images.ImagesPresenter

class ImagesPresenterFactory : (b_2, a_2) -> Any {
    /**
     * Unlike those factories, it takes no Storage. Lookups are by class in constructor order,
     * parameters are ignored, and any missing definition makes scope.get throw.
     */
    override fun invoke(scope: b_2, params: a_2) = ImagesPresenter(
            scope.get(Context::class),
            scope.get(FileListStore::class),
            scope.get(LayoutAndSortUseCase::class),
            scope.get(ConvertProgressFlow::class),
            scope.get(MediaFilesUseCase::class),
            scope.get(DownloadsByTypeProvider::class),
            scope.get(Analytics::class),
            scope.get(ContentRepository::class),
            scope.get(AdvertisingApi::class)
    )
}
