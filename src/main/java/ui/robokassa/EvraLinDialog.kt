/*
 * Moxy dialog whose presenter comes from Koin with the fragment's parameters. The EvraLinView
 * methods below set its texts, visibility and start button state, while onViewCreated wires the
 * clicks. The agreement checkbox gates the start button, and the start button opens
 * PaymentActivity with the redirect source from the arguments.
 */
package ui.robokassa

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.evralin.EvraLinPresenter
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import org.koin.android.ext.android.get
import util.AppUtils

/**
 * The trial paywall dialog (EvraLinPresenter): the free trial's terms for the geo and, when it
 * comes from the quality or convert screens, the free download or conversion offer. Its arguments
 * carry "paywall_trial_arguments_redirect_from_key".
 */
class EvraLinDialog : MvpAppCompatDialogFragment(), EvraLinView {

    /**
     * The delegate binds the view that onCreateView returned, so binding can be read only from
     * onViewCreated onwards.
     */
    private val binding by viewBinding(DialogTrialPaywallBinding::bind)

    private val presenter by moxyPresenter {
        // moxyPresenter keeps the presenter when the dialog is recreated, so the Koin lookup runs
        // when the presenter is first made.
        get<EvraLinPresenter> { AppUtils.fragmentParameters(this@EvraLinDialog) }
    }

    override fun getTheme(): Int = R.style.TransparentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_trial_paywall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // A tick gives the primary tint and an enabled button, and untick gives the menu
        // background tint and a disabled one.
        binding.cbAgreement.setOnCheckedChangeListener { _, checked ->
            showProgress(if (checked) R.color.primary else R.color.background_menu, checked)
        }
        binding.btnStartTrial.setOnClickListener {
            // If arguments is null, the extra is put as null.
            startActivity(
                Intent(requireContext(), PaymentActivity::class.java)
                    .putExtra("extra_redirect_from", arguments?.getString("paywall_trial_arguments_redirect_from_key"))
            )
            // Dismissed right after startActivity, so the dialog is gone when the payment screen
            // closes.
            dismiss()
        }
    }

    override fun showPlan(freeDownload: String, watchAd: String, isRewardedAvailable: Boolean) {
        binding.tvRewarded.isVisible = isRewardedAvailable
        // The two strings are joined with one space. The text is set even when the line above
        // hides the view.
        binding.tvRewarded.text = "$freeDownload $watchAd"
    }

    override fun showError(message: String) {
        binding.tvTrialInfo.text = message
    }

    override fun showProgress(colorRes: Int, enabled: Boolean) {
        binding.btnStartTrial.isEnabled = enabled
        binding.btnStartTrial.backgroundTintList = ColorStateList.valueOf(AppUtils.colorOf(requireContext(), colorRes))
    }

    override fun showTerms(isVisibleTerms: Boolean, agreement: Spanned, agreementHint: String) {
        binding.cbAgreement.isVisible = isVisibleTerms
        binding.cbAgreement.text = agreement
        // LinkMovementMethod makes the link spans in agreement respond to taps; without it they
        // would only show.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.cbAgreement.contentDescription = agreementHint
    }

    /**
     * If the box was ticked, unticking it fires the listener set in onViewCreated, which also
     * disables and retints the start button.
     */
    override fun close() {
        // The view state's command for this is closeRobokassaAgreementDialog: the agreement
        // starts unaccepted.
        binding.cbAgreement.isChecked = false
    }
}
