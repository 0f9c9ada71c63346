/*
 * Builds appModule from the repository, subscription and presenter definitions, wrapping the two
 * declaration objects with module() first.
 */
package app.di.subscription

import org.koin.dsl.module

object AppModules {

    val appModule = module {
        includes(
            module(moduleDeclaration = RepositoriesModule),
            SubscriptionModule,
            module(moduleDeclaration = PresentersModule)
        )
    }
}
