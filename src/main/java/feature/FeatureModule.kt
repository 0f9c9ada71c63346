/*
 * Registers the feature use cases as Koin factories, giving a new instance per injection.
 */
package feature

import org.koin.dsl.module

object FeatureModule {

    val module = module {

        factory { HasFeatureUseCase(get()) }
        factory { GetFeaturesUseCase(get()) }
        factory { GetAndSaveFeaturesUseCase(get(), get(), get()) }
    }
}
