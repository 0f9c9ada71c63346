/*
 * Builds LayoutSortProvider, known here by the alias LayoutAndSortUseCase, from a layout type
 * provider and a data store taken from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase

class VideoModelFactory: (Scope, ParametersHolder) -> LayoutAndSortUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): LayoutAndSortUseCase {
        return LayoutAndSortUseCase(
            layoutTypeProvider = p1.get(),
            dataStore = p1.get()
        )
    }
}
