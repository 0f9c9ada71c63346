/*
 * Exposes an empty module, so including it registers no definitions.
 */
package profile

import org.koin.dsl.module

/**
 * The Koin module that app.di.FeaturesModuleDefinition includes. No class of the code shows a
 * binding of its own, so it holds none.
 */
object ProfileModule {
    val module = module { }
}
