package net.galvivik.helper.feature.subscription.presentation.payment.dialogs

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import analytics.Analytics
import com.example.savefromNew.R
import moxy.MvpPresenter
import successdialog.SuccessSubscribedView
import kotlin.time.Duration.Companion.days

class SuccessSubscribedPresenter(
    private val context: Context,
    private val analytics: Analytics
) : MvpPresenter<SuccessSubscribedView>() {

    companion object {

        /**
         * Five days expressed in milliseconds: 5 × 86,400,000 = 432,000,000.
         */
        val subscriptionDurationMillis: Long = 5.days.inWholeMilliseconds
    }

    fun closeDialog() {
        viewState.closeDialog()
    }

    /** Opens the calendar with an event at the end of the subscription's trial, then closes. */
    fun createAndSetReminder() {
        val intent = Intent(Intent.ACTION_INSERT)
            .setType("vnd.android.cursor.item/event")
            .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.success_subscribed_reminder))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis() + subscriptionDurationMillis)
        viewState.openIntent(intent)
        viewState.closeDialog()
    }
}
