/*
 * Builds LinkSource with db taken from the scope. The class name does not name the type it
 * produces.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import sources.LinkSource

class MessageModelFactory: (Scope, ParametersHolder) -> LinkSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): LinkSource {
        return LinkSource(
            db = p1.get()
        )
    }
}
