/*
 * Creates the adapter with the use case resolved from the Koin scope; parameters are unused.
 */
package ui.robokassa

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrialViewModelFactory : (Scope, ParametersHolder) -> TrialStatusAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): TrialStatusAdapter =
        TrialStatusAdapter(shouldShowEvraLin = scope.get())
}
