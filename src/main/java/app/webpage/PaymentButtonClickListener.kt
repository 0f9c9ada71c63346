/*
 * A button tap closes the payment screen only when isPremium is false; when it is true, the tap
 * does nothing here.
 */
package app.webpage

import android.view.View
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity

internal class PaymentButtonClickListener(private val isPremium: Boolean, private val activity: PaymentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            if (!isPremium) presenter.viewState.closeScreen()
        }
    }
}
