package app.di.subscription

import app.subscription2.GetAndSaveGeoUseCase
import app.subscription2.MigrateSubscriptionStatusUseCase
import app.subscription2.SubscribeSubscriptionStatusUseCase
import app.subscription2.UpdateCredentialsUseCase
import app.subscription2.UpdateSubscriptionStatusUseCase
import app.dialog.ContentRepository
import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import entrance.IsFirstLaunchTimerBannerUseCase as FirstLaunchTimerBannerUseCase
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import entrance.GetStateTimerBannerUseCase as TimerBannerStateUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import subscription.SubscriptionApiImpl
import subscription2.GetCredentialsUseCase
import subscription2.GetSubscriptionStatusByEmailUseCase
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase
import subscription2.PaywallHtmlUseCase
import subscription2.SaveCredentialsAndUpdateStatusUseCase
import subscription2.IsTrialAvailableUseCase
import updates.PromoSource
import updates.UpdateChecker

/**
 * Registers the subscription, geo and timer-banner use cases as Koin factories, so each request
 * creates a fresh instance and nothing is shared between callers. `factoryOf` infers constructor
 * arguments and resolves each one by type. Three entries are also bound to an interface, so code
 * that asks for that interface receives the same implementation.
 */
val SubscriptionModule = module {
    // The bind also exposes SubscriptionApiImpl to anything that asks for ContentRepository.
    factoryOf(::SubscriptionApiImpl).bind(ContentRepository::class)
    factoryOf(::GetAndSaveGeoUseCase)
    factoryOf(::GetSubscriptionStatusByEmailUseCase)
    factoryOf(::SubscribeSubscriptionStatusUseCase)

    factoryOf(::GetCredentialsUseCase)
    factoryOf(::SaveCredentialsAndUpdateStatusUseCase)
    // Code that injects UpdateChecker receives this use case.
    factoryOf(::UpdateCredentialsUseCase) bind UpdateChecker::class
    factoryOf(::IsTrialAvailableUseCase)
    // An explicit lambda resolves both constructor arguments by type, which works the same as
    // `factoryOf`.
    factory { PaywallHtmlUseCase(get(), get()) }

    // Code that injects PromoSource receives this migration use case.
    factory { MigrateSubscriptionStatusUseCase(get()) } bind PromoSource::class

    factoryOf(::IsGeoRuUseCase)
    factoryOf(::IsGeoTierOneUseCase)

    factoryOf(::TimerBannerStateUseCase)
    factoryOf(::SetTimerBannerStateUseCase)
    factoryOf(::EntranceOfferUseCase)
    factoryOf(::FirstLaunchTimerBannerUseCase)
    factoryOf(::UpdateSubscriptionStatusUseCase)
}
