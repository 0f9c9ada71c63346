package app.di

import app.log.Scope
import injection.parameter.ParametersHolder
import sources.LinkSource

/**
 * LinkSource is built from the scope's database binding.
 */
class MessageModelFactory: (Scope, ParametersHolder) -> LinkSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): LinkSource {
        return LinkSource(
            db = p1.get()
        )
    }
}
