/*
 * Builds a LayoutTypeFlowMapper, referred to here through the alias LayoutTypeKeys, from a data
 * store binding.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.subscribe.LayoutTypeFlowMapper as LayoutTypeKeys

class ModelFactory: (Scope, ParametersHolder) -> LayoutTypeKeys {

    override fun invoke(p1: Scope, p2: ParametersHolder): LayoutTypeKeys {
        return LayoutTypeKeys(
            dataStore = p1.get()
        )
    }
}
