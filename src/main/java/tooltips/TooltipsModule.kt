/*
 * Registers the tooltip presenter and its three use cases as Koin factories, so every injection
 * gets a new instance.
 */
package tooltips

import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import org.koin.dsl.module
import app.tooltips.IsNeedShowTooltipUseCase
import app.tooltips.SetShowedTooltipUseCase
import app.tooltips.SubscribeOnShowingAnotherTooltipUseCase

val tooltipsModule = module {
    // Both constructor arguments are resolved from Koin by type.
    factory { TooltipsPresenter(get(), get()) }
    factory { IsNeedShowTooltipUseCase(get()) }
    factory { SetShowedTooltipUseCase(get()) }
    factory { SubscribeOnShowingAnotherTooltipUseCase(get()) }
}
