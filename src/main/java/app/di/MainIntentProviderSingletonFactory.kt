/*
 * Wraps the resolving scope in a MainIntentProvider. Nothing is looked up until that provider
 * builds its Intent.
 */
package app.di

import org.koin.core.scope.Scope
import app.onboarding.IntentProvider
import org.koin.core.parameter.ParametersHolder

object MainIntentProviderSingletonFactory : Function2<Scope, ParametersHolder, IntentProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntentProvider {
        return MainIntentProvider(p1)
    }
}
