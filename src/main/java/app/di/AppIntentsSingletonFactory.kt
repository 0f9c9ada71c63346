package app.di

import app.log.Scope
import notification.inject.NotificationIntents
import parameters.ParametersHolder

/**
 * Each call wraps the given scope in a new AppIntents; parameters are unused.
 */
object AppIntentsSingletonFactory : Function2<Scope, ParametersHolder, NotificationIntents> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationIntents {
        return AppIntents(p1)
    }
}
