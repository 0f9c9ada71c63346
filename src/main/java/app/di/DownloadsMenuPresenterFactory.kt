/*
 * Builds DownloadsMenuPresenter from two scope bindings. bundle comes from get() rather than from
 * the parameters holder, so it must be a registered definition.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter

class DownloadsMenuPresenterFactory: (Scope, ParametersHolder) -> DownloadsMenuPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadsMenuPresenter {
        return DownloadsMenuPresenter(
            downloadsService = p1.get(),
            bundle = p1.get()
        )
    }
}
