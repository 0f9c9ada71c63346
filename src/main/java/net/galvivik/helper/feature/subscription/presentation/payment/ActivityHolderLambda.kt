package net.galvivik.helper.feature.subscription.presentation.payment

import helper.AppUtils

/**
 * Defers the AppUtils lookup for the activity until the function is invoked.
 */
class ActivityHolderLambda(private val activity: PaymentActivity) : Function0<Any?> {
    override fun invoke() = AppUtils.forActivity(activity)
}
