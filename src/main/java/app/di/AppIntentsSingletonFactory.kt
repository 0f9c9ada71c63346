/*
 * Wraps the resolving scope in an AppIntents, so the Context lookups happen later, when each
 * intent is built.
 */
package app.di

import org.koin.core.scope.Scope
import notification.inject.NotificationIntents
import org.koin.core.parameter.ParametersHolder

object AppIntentsSingletonFactory : Function2<Scope, ParametersHolder, NotificationIntents> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationIntents {
        return AppIntents(p1)
    }
}
