/*
 * Builds a new AllFilesPresenter on each call, with every collaborator taken from the Koin scope
 * by its type.
 */
package app.di

import analytics.Analytics
import android.content.Context
import app.helper.FileListStore
import org.koin.core.scope.Scope
import app.storage.Storage
import ads.ironsource.AdvertisingApi
import app.dialog.ContentRepository
import filelisting.GetFilesUseCase as DownloadsSource
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import org.koin.core.parameter.ParametersHolder
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase

class AllFilesPresenterFactory : Function2<Scope, ParametersHolder, AllFilesPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AllFilesPresenter {
        // The types are matched to parameters by name, so a swapped type shows up here rather than
        // at compile time only if both sides differ in type. The ParametersHolder is never read,
        // so a caller cannot pass per-instance values such as a saved Bundle.
        return AllFilesPresenter(
            context = p1.get<Context>(),
            fileRepository = p1.get<FileListStore>(),
            pathProvider = p1.get<DownloadsSource>(),
            storagePaths = p1.get<Storage>(),
            navigator = p1.get<LayoutAndSortUseCase>(),
            analytics = p1.get<Analytics>(),
            settings = p1.get<ContentRepository>(),
            dispatcher = p1.get<AdvertisingApi>()
        )
    }
}
