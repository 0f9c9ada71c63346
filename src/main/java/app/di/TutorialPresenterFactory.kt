/*
 * Builds a TutorialPresenter that depends only on the Analytics resolved from the scope. Every
 * call yields a fresh instance.
 */
package app.di

import analytics.Analytics
import org.koin.core.scope.Scope
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import org.koin.core.parameter.ParametersHolder

class TutorialPresenterFactory : Function2<Scope, ParametersHolder, TutorialPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TutorialPresenter {
        return TutorialPresenter(analytics = p1.get<Analytics>())
    }
}
