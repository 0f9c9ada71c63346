/*
 * A Koin definition that builds ChangeDownloadPathPresenter from three bindings looked up in the
 * calling scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter

class ChangeDownloadPathPresenterFactory: (Scope, ParametersHolder) -> ChangeDownloadPathPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangeDownloadPathPresenter {
        // Named arguments tie each lookup to its parameter, so reordering the constructor is
        // harmless, but renaming a parameter stops compilation.
        return ChangeDownloadPathPresenter(
            context = p1.get(),
            analytics = p1.get(),
            preferences = p1.get()
        )
    }
}
