package app.di.subscription

import app.log.Scope
import net.galvivik.helper.feature.subscription.presentation.payment.dialogs.SuccessSubscribedPresenter
import parameter.ParametersHolder

/**
 * Both constructor arguments are inferred from SuccessSubscribedPresenter's parameter types.
 */
object SuccessSubscribedPresenterFactory: (Scope, ParametersHolder) -> SuccessSubscribedPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuccessSubscribedPresenter {
       return  SuccessSubscribedPresenter( scope.get(), scope.get())
    }
}
