/*
 * Wraps the three declaration lambdas as Koin modules and includes them in one.
 */
package update.di

import org.koin.dsl.module

val UpdateModules = module {
    includes(
        module(moduleDeclaration = DownloaderModule),
        module(moduleDeclaration = UpdateModule),
        module(moduleDeclaration = PresenterModule)
    )
}
