/*
 * Shows the paywall and passes on what the user picks. The presenter fills the dialog through the
 * ConvertView methods, while the dialog wires the clicks itself. The chosen plan and two of the
 * dialog's arguments go to PaymentActivity. The plan is held only in contractId, which each price
 * tap overwrites, and the agreement checkbox decides whether continue is enabled.
 */
package app.paywall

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
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter
import signin.SignInDialogFragment
import org.koin.android.ext.android.get
import util.AppUtils

/**
 * The paywall: the subscription plans and prices SubscriptionPricesPresenter picks for the geo, or
 * the HTML paywall. Its arguments carry "argument_redirect_from" and
 * "argument_is_discount_available".
 */
class SubscriptionPricesDialog : MvpAppCompatDialogFragment(), ConvertView {

    /**
     * Binds the view returned from onCreateView through DialogSubscriptionPricesBinding.bind, so a
     * missing view id fails on the first access to binding.
     */
    private val binding by viewBinding(DialogSubscriptionPricesBinding::bind)

    /**
     * Moxy keeps the presenter across configuration changes, and Koin builds it with the
     * fragment's parameters.
     */
    private val presenter by moxyPresenter {
        get<SubscriptionPricesPresenter> { AppUtils.fragmentParameters(this@SubscriptionPricesDialog) }
    }

    /** The plan the continue button pays for: the first (4088478) or the second (4088440). */
    private var contractId = SECOND_PLAN

    override fun getTheme(): Int = R.style.PaywallDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_subscription_prices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon and the regular-version text both dismiss without paying.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvContinueWithRegularVersion.setOnClickListener { dismiss() }
        // A price tap only records the plan, so without any tap continue pays for SECOND_PLAN.
        binding.tvFirstPrice.setOnClickListener { contractId = FIRST_PLAN }
        binding.tvSecondPrice.setOnClickListener { contractId = SECOND_PLAN }
        binding.btnContinue.setOnClickListener {
            // requireArguments throws when the dialog was shown without arguments. A missing
            // redirect key gives a null extra, and a missing discount key gives false.
            val args = requireArguments()
            startActivity(
                Intent(requireContext(), PaymentActivity::class.java)
                    .putExtra("extra_redirect_from", args.getString("argument_redirect_from"))
                    .putExtra("extra_contract_id", contractId)
                    .putExtra("extra_is_discount_available", args.getBoolean("argument_is_discount_available"))
            )
            // Closed right after the payment screen is started, so coming back from
            // PaymentActivity does not show the paywall again.
            dismiss()
        }
        binding.tvRestore.setOnClickListener { SignInDialogFragment().show(parentFragmentManager, null) }
        // Checking enables continue with the primary tint, and unchecking disables it with the
        // background_menu tint. The uncheck done by closeRobokassaAgreementDialog also passes
        // through this listener.
        binding.cbAgreement.setOnCheckedChangeListener { _, checked ->
            setButtonEnabledAndColors(if (checked) R.color.primary else R.color.background_menu, checked)
        }
    }

    override fun setButtonEnabledAndColors(colorRes: Int, enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
        binding.btnContinue.backgroundTintList = ColorStateList.valueOf(AppUtils.colorOf(requireContext(), colorRes))
    }

    override fun updatePrices(firstPrice: String, secondPrice: String) {
        // An empty first price hides its view and leaves only the second, whose visibility is not
        // touched here.
        binding.tvFirstPrice.isVisible = firstPrice.isNotEmpty()
        binding.tvFirstPrice.text = firstPrice
        binding.tvSecondPrice.text = secondPrice
    }

    override fun updatePricesTextViewColor(firstPriceColor: Int, secondPriceColor: Int, firstIndex: Int, secondIndex: Int) {
        // Background colours come as resources, text colours as resolved colours.
        binding.tvFirstPrice.setBackgroundResource(firstPriceColor)
        // Here secondPriceColor colours the first price's text, while firstIndex and secondIndex
        // give the second price's background and text colour.
        binding.tvFirstPrice.setTextColor(secondPriceColor)
        binding.tvSecondPrice.setBackgroundResource(firstIndex)
        binding.tvSecondPrice.setTextColor(secondIndex)
    }

    override fun setRewardedGroupVisibilityAndText(title: String, type: String, chunked: Boolean) {
        // chunked decides visibility, and the text joins title and type with a space, so "3" and
        // "days" give "3 days".
        binding.tvRewarded.isVisible = chunked
        binding.tvRewarded.text = "$title $type"
    }

    override fun setDefaultPaywall() {
        // The default and HTML paywalls are shown one at a time, and each setter hides the other.
        binding.wvPaywall.isVisible = false
        binding.llDefaultPaywall.isVisible = true
    }

    override fun setHtmlPaywall(html: String) {
        binding.llDefaultPaywall.isVisible = false
        binding.wvPaywall.isVisible = true
        // No base URL or history URL is given, so the HTML is loaded as UTF-8 text on its own.
        binding.wvPaywall.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun setRobokassaAgreementVisibilityAndText(visibility: Boolean, text: Spanned, url: String) {
        binding.cbAgreement.isVisible = visibility
        binding.cbAgreement.text = text
        // LinkMovementMethod makes the links inside the Spanned text tappable, and the url is kept
        // only as the checkbox's content description.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.cbAgreement.contentDescription = url
    }

    override fun closeRobokassaAgreementDialog() {
        // Unchecking fires the listener set in onViewCreated, which also disables continue.
        binding.cbAgreement.isChecked = false
    }

    /**
     * This method and the two below only reveal their views, and nothing in this class hides them
     * again.
     */
    override fun showRestoreTv() {
        binding.tvRestore.isVisible = true
    }

    override fun showCancelAnytimeTv() {
        binding.tvCancelAnytime.isVisible = true
    }

    override fun showContinueWithRegularVersionButton() {
        binding.tvContinueWithRegularVersion.isVisible = true
    }

    override fun setWatchAdsButtonVisibilityAndText(text: String, visibility: Boolean) {
        binding.btnWatchAds.isVisible = visibility
        binding.btnWatchAds.text = text
    }

    private companion object {
        const val FIRST_PLAN = 4088478
        const val SECOND_PLAN = 4088440
    }
}
