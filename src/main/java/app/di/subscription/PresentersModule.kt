/*
 * Registers each subscription-flow presenter in a Koin module as a factory. Each presenter type is
 * paired with the definition object that builds it. Because factory is used, every injection
 * creates a fresh presenter rather than sharing one. The object is itself a module-declaration
 * function, so AppModules wraps it with module() before including it.
 */
package app.di.subscription

import org.koin.core.module.Module as ModuleDsl
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.EntranceOfferPresenter
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter
import net.galvivik.helper.feature.subscription.presentation.payment.dialogs.SuccessSubscribedPresenter
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter

object PresentersModule : Function1<ModuleDsl, Unit> {
    /**
     * The explicit type argument on each call names the registered type, and each definition must
     * return exactly that type.
     */
    override fun invoke(module: ModuleDsl) {
        module.factory<SignInPresenter>(definition = SignInPresenterDefinition)
        module.factory<PaymentPresenter>(definition = PaymentPresenterDefinition)
        module.factory<DisableAdsPresenter>(definition = DisableAdsPresenterDefinition)
        module.factory<SignInEmailPresenter>(definition = SignInEmailPresenterFactory)
        module.factory<SubscriptionPricesPresenter>(definition = SubscriptionPricesPresenterFactory)
        module.factory<EntranceOfferPresenter>(definition = EntranceOfferPresenterFactory)
        module.factory<SuccessSubscribedPresenter>(definition = SuccessSubscribedPresenterFactory)
    }
}
