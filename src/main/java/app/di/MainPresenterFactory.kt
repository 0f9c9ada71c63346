package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.main.MainPresenter

/**
 * Builds a MainPresenter by resolving every constructor argument from the scope by its declared
 * type, so each type must already be registered there or resolution fails.
 */
class MainPresenterFactory : (Scope, ParametersHolder) -> MainPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainPresenter {
        // The parameters holder is ignored; nothing passed at the call site reaches this
        // presenter.
        return MainPresenter(
            context = p1.get(),
            getUpdateUrlAndSaveConfigsUseCase = p1.get(),
            subscribeBadgesStatesUseCase = p1.get(),
            linkSource = p1.get(),
            markFirstLaunchUseCase = p1.get(),
            firstLaunchUseCase = p1.get(),
            startShowUseCase = p1.get(),
            hasFeatureUseCase = p1.get(),
            featureProviderSettings = p1.get(),
            featureProviderRepository = p1.get(),
            analytics = p1.get(),
            advertisingApi = p1.get(),
            contentRepository = p1.get(),
            linkResolver = p1.get(),
            storage = p1.get(),
            configMapper = p1.get(),
            appSettings = p1.get(),
            defaultActivityIntent = p1.get()
        )
    }
}
