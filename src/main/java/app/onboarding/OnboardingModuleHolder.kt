package app.onboarding

import net.galvivik.helper.feature.onboarding.OnboardingPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object OnboardingModuleHolder {

    /**
     * Built once, when the holder object first loads.
     */
    val onboardingModule: Module = module(
        moduleDeclaration = OnboardingModuleDeclaration,
    )

    private object OnboardingModuleDeclaration : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            // One factory instance is shared by every presenter this definition creates.
            val factory = OnboardingPresenterFactory()
            // A Factory kind with no qualifier, in the root scope, so each lookup yields a fresh
            // presenter. Nothing is registered until the module declaration runs.
            module.factory<OnboardingPresenter>(
                qualifier = null,
                definition = factory,
            )
        }
    }
}
