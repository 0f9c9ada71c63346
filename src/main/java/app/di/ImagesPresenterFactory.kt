package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.content.Context
import content.ContentRepository
import app.convert.di.ConvertProgressFlow
import app.files.flow.DownloadsByTypeProvider
import app.files.flow.LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.helper.FileListStore
import ip.a_2
import app.log.b_2
import net.galvivik.helper.files.children.images.ImagesPresenter

/**
 * Function type lets the container call this factory directly. It returns Any, so the caller casts
 * the result to ImagesPresenter.
 */
class ImagesPresenterFactory : (b_2, a_2) -> Any {
    /**
     * The lookups run in the constructor's parameter order. Reordering them passes dependencies
     * into the wrong slots, and same-typed slots would still compile. params is never read.
     */
    override fun invoke(scope: b_2, params: a_2) = ImagesPresenter(
            scope.a(null, Context::class, null),
            scope.a(null, FileListStore::class, null),
            scope.a(null, LayoutAndSortUseCase::class, null),
            scope.a(null, ConvertProgressFlow::class, null),
            scope.a(null, MediaFilesUseCase::class, null),
            scope.a(null, DownloadsByTypeProvider::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, ContentRepository::class, null),
            scope.a(null, AdvertisingApi::class, null)
    )
}
