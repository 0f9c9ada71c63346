package app.di

import org.koin.core.scope.Scope
import app.usecases.DarkThemeUseCase
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter

class ChoiceThemePresenterFactory: (Scope, ParametersHolder) -> ChoiceThemePresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChoiceThemePresenter {
        // The explicit DarkThemeUseCase type fixes which binding fills themeSettings, separate
        // from the setter use case.
        return ChoiceThemePresenter(
            analytics = p1.get(),
            themeStorage = p1.get(),
            themeSettings = p1.get<DarkThemeUseCase>()
        )
    }
}
