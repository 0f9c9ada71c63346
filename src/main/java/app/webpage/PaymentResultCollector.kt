/*
 * Handles the result of fetching payment credentials. On success it passes the invoice id and
 * email to the presenter, which saves them and activates the pro version. On error it hides the
 * dialog and shows the payment failure message.
 */
package app.webpage

import com.example.savefromNew.R
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter
import subscription2.GetCredentialsUseCase.CredentialsResult
import subscription2.GetCredentialsUseCase.CredentialsResult.CredentialsError
import subscription2.GetCredentialsUseCase.CredentialsResult.CredentialsSuccess

internal class PaymentResultCollector(private val presenter: PaymentPresenter) {

    suspend operator fun invoke(credentialsResult: CredentialsResult) {
        when (credentialsResult) {
            is CredentialsSuccess -> {
                val credentials = credentialsResult.credentials
                presenter.saveSubscriptionInfoAndActivatePro(credentials.invoiceId , credentials.email)
            }
            is CredentialsError -> {
                presenter.viewState.hideDialog()
                presenter.viewState.showErrorMessage(presenter.context.getString(R.string.subscription_payment_fail))
            }
        }
        // Loading is cleared after either branch, so the loading state ends whether the
        // credentials arrived or not.
        presenter.viewState.setLoading(false)
    }
}
