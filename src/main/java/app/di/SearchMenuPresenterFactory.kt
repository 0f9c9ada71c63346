/*
 * Builds a SearchMenuPresenter whose only input is a Bundle resolved from the Koin scope, not from
 * the definition parameters.
 */
package app.di

import android.os.Bundle
import org.koin.core.scope.Scope
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.core.parameter.ParametersHolder

class SearchMenuPresenterFactory : Function2<Scope, ParametersHolder, SearchMenuPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchMenuPresenter {
        return SearchMenuPresenter(
            bundle = p1.get<Bundle>()
        )
    }
}
