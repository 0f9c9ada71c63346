/*
 * Closes the payment screen through the presenter's view state whichever dialog button was
 * pressed, since which is never read.
 */
package app.webpage

import android.content.DialogInterface
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity

internal class PaymentDialogClickListener(private val activity: PaymentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.presenter.viewState.closeScreen()
    }
}
