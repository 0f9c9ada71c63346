/*
 * Moxy presenter for SuccessSubscribedView that only holds a context and analytics; its companion
 * exposes a five-day span converted to milliseconds.
 */
package net.galvivik.helper.feature.subscription.presentation.payment.dialogs

import android.content.Context
import analytics.Analytics
import moxy.MvpPresenter
import successdialog.SuccessSubscribedView
import kotlin.time.Duration.Companion.days

class SuccessSubscribedPresenter(
    val context: Context,
    val analytics: Analytics
) : MvpPresenter<SuccessSubscribedView>() {

    companion object {

        /**
         * 5.days.inWholeMilliseconds evaluates to 432,000,000.
         */
        val subscriptionDurationMillis: Long = 5.days.inWholeMilliseconds
    }
}
