/*
 * Builds a new FilesPresenter on each call, resolving seven collaborators from the Koin scope,
 * including the Bundle.
 */
package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import org.koin.core.scope.Scope
import app.dialog.ContentRepository
import feature.HasFeatureUseCase
import app.files.subscribe.LayoutTypeFlowMapper as LayoutTypeKeys
import net.galvivik.helper.files.FilesPresenter
import org.koin.core.parameter.ParametersHolder
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase

class FilesPresenterFactory : Function2<Scope, ParametersHolder, FilesPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FilesPresenter {
        // The aliases LayoutTypeKeys and LayoutAndSortUseCase stand for LayoutTypeFlowMapper and
        // LayoutSortProvider. If either import changes, the scope must still hold a definition of
        // the real type, or resolution here fails.
        return FilesPresenter(
            context = p1.get<Context>(),
            layoutStorage = p1.get<LayoutTypeKeys>(),
            sortRepository = p1.get<LayoutAndSortUseCase>(),
            duplicatesSettings = p1.get<HasFeatureUseCase>(),
            analytics = p1.get<Analytics>(),
            subscriptionRepository = p1.get<ContentRepository>(),
            bundle = p1.get<Bundle>()
        )
    }
}
