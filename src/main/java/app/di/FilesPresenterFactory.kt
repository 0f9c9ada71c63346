package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import org.koin.core.scope.Scope
import app.dialog.ContentRepository
import feature.HasFeatureUseCase
import layout.LayoutTypeKeys
import net.galvivik.helper.files.FilesPresenter
import org.koin.core.parameter.ParametersHolder
import app.files.flow.LayoutAndSortUseCase

/**
 * Every call builds a new FilesPresenter with seven dependencies resolved from the scope, saved
 * state among them; the parameters are never read.
 */
class FilesPresenterFactory : Function2<Scope, ParametersHolder, FilesPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FilesPresenter {
        return FilesPresenter(
            context = p1.get<Context>(),
            layoutTypeKeys = p1.get<LayoutTypeKeys>(),
            layoutAndSortUseCase = p1.get<LayoutAndSortUseCase>(),
            hasFeatureUseCase = p1.get<HasFeatureUseCase>(),
            analytics = p1.get<Analytics>(),
            contentRepository = p1.get<ContentRepository>(),
            savedState = p1.get<Bundle>()
        )
    }
}
