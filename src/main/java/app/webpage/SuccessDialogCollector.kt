/*
 * If the purchase succeeded and calendar use is allowed, asks the view to open a calendar event.
 * In every other case it shows the pro-version success message.
 */
package app.webpage

import android.content.Intent
import com.example.savefromNew.R
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter

internal class SuccessDialogCollector(private val allowCalendar: Boolean, private val presenter: PaymentPresenter) {

    suspend operator fun invoke(isSuccess: Boolean) {
        if (isSuccess && allowCalendar) {
            val calendarIntent = Intent(Intent.ACTION_INSERT)
            calendarIntent.type = "vnd.android.cursor.item/event"
            // resolveActivity returns null when no installed app handles the event insert intent,
            // so the success message is shown instead of opening a calendar screen the system
            // can't start.
            if (calendarIntent.resolveActivity(presenter.context.packageManager) != null) {
                presenter.viewState.openCalendarEvent()
            } else {
                presenter.viewState.showSuccessMessage(presenter.context.getString(R.string.paywall_successful_pro_version))
            }
        } else {
            presenter.viewState.showSuccessMessage(presenter.context.getString(R.string.paywall_successful_pro_version))
        }
    }
}
