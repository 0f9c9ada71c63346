/*
 * Builds SuccessSubscribedPresenter from two dependencies inferred from its constructor;
 * PresentersModule registers it as a factory.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import net.galvivik.helper.feature.subscription.presentation.payment.dialogs.SuccessSubscribedPresenter
import org.koin.core.parameter.ParametersHolder

object SuccessSubscribedPresenterFactory: (Scope, ParametersHolder) -> SuccessSubscribedPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuccessSubscribedPresenter {
       return  SuccessSubscribedPresenter( scope.get(), scope.get())
    }
}
