package app.di

import org.koin.core.scope.Scope
import app.usecases.DarkThemeUseCase
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter

class ChoiceThemePresenterFactory: (Scope, ParametersHolder) -> ChoiceThemePresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChoiceThemePresenter {
        // The explicit DarkThemeUseCase type fixes which binding fills darkThemeUseCase, separate
        // from the setter use case.
        return ChoiceThemePresenter(
            analytics = p1.get(),
            setDarkThemeUseCase = p1.get(),
            darkThemeUseCase = p1.get<DarkThemeUseCase>()
        )
    }
}
