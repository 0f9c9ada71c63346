package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import app.helper.FileListStore
import org.koin.core.scope.Scope
import app.storage.Storage
import layout.LayoutTypeKeys
import net.galvivik.helper.files.search.SearchPresenter
import org.koin.core.parameter.ParametersHolder
import shared.SharedModel
import app.files.flow.LayoutAndSortUseCase

/**
 * All eight dependencies, including saved state, are resolved from the scope; the parameters are
 * ignored, so any value passed there has no effect.
 */
class SearchPresenterFactory : Function2<Scope, ParametersHolder, SearchPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchPresenter {
        return SearchPresenter(
            context = p1.get<Context>(),
            fileStore = p1.get<FileListStore>(),
            analytics = p1.get<Analytics>(),
            sharedModel = p1.get<SharedModel>(),
            storage = p1.get<Storage>(),
            layoutTypeKeys = p1.get<LayoutTypeKeys>(),
            layoutAndSortUseCase = p1.get<LayoutAndSortUseCase>(),
            savedState = p1.get<Bundle>()
        )
    }
}
