package app.di

import analytics.Analytics
import android.content.Context
import app.helper.FileListStore
import org.koin.core.scope.Scope
import app.storage.Storage
import ads.ironsource.AdvertisingApi
import app.dialog.ContentRepository
import downloads.DownloadsSource
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import org.koin.core.parameter.ParametersHolder
import app.files.flow.LayoutAndSortUseCase

/**
 * Every call builds a new AllFilesPresenter from eight scope dependencies; unlike its sibling
 * presenters it takes no saved state, and the parameters are unused.
 */
class AllFilesPresenterFactory : Function2<Scope, ParametersHolder, AllFilesPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AllFilesPresenter {
        return AllFilesPresenter(
            context = p1.get<Context>(),
            fileStore = p1.get<FileListStore>(),
            downloadsSource = p1.get<DownloadsSource>(),
            storage = p1.get<Storage>(),
            layoutAndSortUseCase = p1.get<LayoutAndSortUseCase>(),
            analytics = p1.get<Analytics>(),
            contentRepository = p1.get<ContentRepository>(),
            ads = p1.get<AdvertisingApi>()
        )
    }
}
