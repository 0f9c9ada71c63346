/*
 * Builds EntranceOfferPresenter from two scope-resolved dependencies; PresentersModule registers
 * it as a factory.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.EntranceOfferPresenter
import org.koin.core.parameter.ParametersHolder

object EntranceOfferPresenterFactory : (Scope, ParametersHolder) -> EntranceOfferPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntranceOfferPresenter {
        return EntranceOfferPresenter(scope.get(), scope.get())
    }
}
