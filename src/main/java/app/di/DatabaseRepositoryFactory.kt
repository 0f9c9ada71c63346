/*
 * Builds a new SubscribeBadgesStatesUseCase over the Database resolved from the Koin scope. The
 * definition parameters are not read on any call.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecases.SubscribeBadgesStatesUseCase
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder

class DatabaseRepositoryFactory : Function2<Scope, ParametersHolder, SubscribeBadgesStatesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscribeBadgesStatesUseCase {
        return SubscribeBadgesStatesUseCase(
            database = p1.get<Database>()
        )
    }
}
