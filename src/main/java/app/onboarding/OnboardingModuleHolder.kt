package app.onboarding

import app.di.ChangeTypes
import net.galvivik.helper.feature.onboarding.OnboardingPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import koin.registry.ScopeRegistry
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
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val clazz = OnboardingPresenter::class
            // A Factory kind with no qualifier, in the root scope, so each lookup yields a fresh
            // presenter.
            val def = BeanDefinition(
                scopeQualifier,
                clazz,
                null,
                factory,
                Kind.Factory,
            )
            // Registers the definition in the module; nothing is registered until the module
            // declaration runs.
            ChangeTypes.dispatch(
                def,
                module,
            )
        }
    }
}
