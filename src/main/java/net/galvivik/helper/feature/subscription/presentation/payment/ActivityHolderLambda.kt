/*
 * Builds a Koin ParametersHolder for the given PaymentActivity by calling AppUtils.getScreenArgs
 * each time it is invoked.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import org.koin.core.parameter.ParametersHolder
import util.AppUtils

class ActivityHolderLambda(private val activity: PaymentActivity) : Function0<ParametersHolder> {
    override fun invoke() = AppUtils.getScreenArgs(activity)
}
