/*
 * Builds a new SearchPresenter on each call, resolving its context, stores, searcher, layout
 * mapper and sort provider, plus a Bundle, from the Koin scope.
 */
package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import app.helper.FileListStore
import org.koin.core.scope.Scope
import app.storage.Storage
import app.files.subscribe.LayoutTypeFlowMapper as LayoutTypeKeys
import filesearch.FileSearcher
import net.galvivik.helper.files.search.SearchPresenter
import org.koin.core.parameter.ParametersHolder
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase

class SearchPresenterFactory : Function2<Scope, ParametersHolder, SearchPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchPresenter {
        // Two arguments share the word "sort", yet they receive different types:
        // LayoutTypeFlowMapper goes to sortRepository, and LayoutSortProvider goes to
        // sortSettingsRepository.
        return SearchPresenter(
            context = p1.get<Context>(),
            fileStore = p1.get<FileListStore>(),
            analytics = p1.get<Analytics>(),
            searchFiles = p1.get<FileSearcher>(),
            mediaRepository = p1.get<Storage>(),
            sortRepository = p1.get<LayoutTypeKeys>(),
            sortSettingsRepository = p1.get<LayoutAndSortUseCase>(),
            bundle = p1.get<Bundle>()
        )
    }
}
