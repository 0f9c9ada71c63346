package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.flow.LayoutAndSortUseCase

/**
 * Both arguments come from the scope; nothing is taken from the parameters holder.
 */
class VideoModelFactory: (Scope, ParametersHolder) -> LayoutAndSortUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): LayoutAndSortUseCase {
        return LayoutAndSortUseCase(
            typeKeys = p1.get(),
            authStore = p1.get()
        )
    }
}
