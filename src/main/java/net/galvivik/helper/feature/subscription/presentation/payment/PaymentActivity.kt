/*
 * Shows a checkout page in a WebView and acts as the PaymentView that its Moxy presenter drives.
 * The presenter comes from Koin with a holder of this activity. It gets page-start URLs from the
 * WebView and payment events from the shared MainViewModel. It answers through view methods that
 * load URLs, toggle progress, show error or success dialogs, and restart the app. Most exits ask
 * the presenter to restart the app before this activity finishes.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.helper.MainViewModel
import mh.restartApp
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.databinding.ActivityPaymentBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.webpage.EventFlowWrapperFactory
import app.webpage.PaymentView
import successdialog.SuccessSubscribedDialog

class PaymentActivity : MvpAppCompatActivity(R.layout.activity_payment), PaymentView {

    private val binding by viewBinding(ActivityPaymentBinding::bind)

    private val eventViewModel: MainViewModel by viewModel()

    val presenter: PaymentPresenter by moxyPresenter {
        get<PaymentPresenter>(parameters = ActivityHolderLambda(this@PaymentActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.wvCheckout.settings.javaScriptEnabled = true
        binding.wvCheckout.webViewClient = object : WebViewClient(){

            override fun onPageCommitVisible(
                view: WebView,
                url: String?
            ) {
                // This runs once a newly loaded page becomes visible. It goes through viewState,
                // so the command is also stored for a reattached view, and it hides pbLoading.
                presenter.viewState.setPurchaseButtonEnabled(false)
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                // Every page start passes its URL to the presenter.
                presenter.onPageStarted(url)
            }
        }

        // Until setLoading is first called, the back arrow restarts the app through the presenter.
        // Each setLoading call replaces this listener.
        binding.toolbar.setNavigationOnClickListener {
            presenter.restartApp()
        }

        // Only payment events (EventFlowWrapperFactory) are forwarded to the presenter.
        eventViewModel.observeEvents(this) {
            observers.add(EventFlowWrapperFactory)
            onEvent = presenter::handleEvents
        }
    }

    /**
     * Despite its name, this receives a URL and loads it into the checkout WebView.
     */
    override fun showPrice(url: String) {
        binding.wvCheckout.loadUrl(url)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.llPaymentCompleting.isVisible = isLoading
        // Each call installs a listener that captures the current isLoading value. While loading,
        // the back arrow does nothing. Otherwise it only finishes, without the app restart the
        // first listener performs.
        binding.toolbar.setNavigationOnClickListener {
            if (isLoading) return@setNavigationOnClickListener
            finish()
        }
    }

    override fun showErrorMessage(message: String) {
        // The dialog cannot be cancelled, so OK is the only way out. OK restarts the app through
        // the presenter and then finishes this activity.
        MaterialAlertDialogBuilder(this)
            .setTitle(message)
            .setCancelable(false)
            .setPositiveButton(R.string.app_ok) { _, _ ->
                presenter.restartApp()
                finish()
            }
            .show()
    }

    override fun closeScreen() {
        // Restarts the app through the top-level restartApp helper rather than through the
        // presenter.
        restartApp(this@PaymentActivity)
        finish()
    }

    override fun hideDialog() {
        // Hides only the WebView and leaves the progress overlay as it is.
        binding.wvCheckout.isVisible = false
    }

    override fun showSuccessMessage(message: String) {
        val successfulDialog = MaterialAlertDialogBuilder(this)
            .setView(R.layout.dialog_subscription_activated)
            .setPositiveButton(R.string.paywall_i_got_it, null)
            .show().apply {
                // The text is set after show(), because the views of a custom dialog layout exist
                // only once the dialog is shown.
                findViewById<TextView>(R.id.tv_description)?.text = message
            }

        // The button's listener is replaced after show(), so a click restarts the app and finishes
        // instead of just dismissing. The null listener passed above only creates the button.
        successfulDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(this@PaymentActivity, R.color.background_pro))

            setOnClickListener {
                presenter.restartApp()
                finish()
            }
        }
        // Cancelling is turned off after show(), so the button is the only exit.
        successfulDialog.setCancelable(false)
    }

    override fun openCalendarEvent() {
        SuccessSubscribedDialog().show(supportFragmentManager, "success_subscribed_dialog_tag")
    }

    override fun setPurchaseButtonEnabled(isEnabled: Boolean) {
        // Despite its name, this toggles the visibility of pbLoading: true shows it and false
        // hides it.
        binding.pbLoading.isVisible = isEnabled
    }
}
