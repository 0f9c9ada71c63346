/*
 * Drives a web checkout page. On first attach it combines two flows into provider and trial flags,
 * picks a plan id from the contract id, the trial flag and the discount flag, and shows a checkout
 * URL for one of two providers. When the page opens a URL carrying an email, a lookup flow runs
 * and its start and values go to separate collectors. saveSubscriptionInfoAndActivatePro saves an
 * invoice id and email; on success it logs the purchase and starts the success dialog flow. The
 * period, provider and trial fields hold defaults until the combined flow emits, and later
 * analytics read whatever they hold then.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import subscription3.SubscriptionCredentials
import entrance.SetStateTimerBannerUseCase as ClearHistoryAction
import feature.FeatureFlag
import feature.HasFeatureUseCase as HomeFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import subscription2.GetCredentialsUseCase
import subscription2.IsGeoRuUseCase
import subscription2.SaveCredentialsAndUpdateStatusUseCase as SaveCredentialsUseCase
import subscription2.SaveCredentialsAndUpdateStatusUseCase.SubscriptionStatus
import subscription2.IsTrialAvailableUseCase as TrialAvailableProvider
import android.net.Uri
import app.webpage.OnPageStartedAction
import app.webpage.PaymentResultCollector
import app.webpage.SuccessDialogCollector
import app.webpage.PaymentView
import com.example.savefromNew.R

@InjectViewState
class PaymentPresenter(
    val context: Context,
    private val analytics: Analytics,
    val proRepository: SaveCredentialsUseCase,
    private val checkProStatusUseCase: TrialAvailableProvider,
    private val settingsStore: GetCredentialsUseCase,
    val updateSubscriptionUseCase: ClearHistoryAction,
    private val checkRegionUseCase: IsGeoRuUseCase,
    private val flagService: HomeFragment,
    extras: Bundle,
) : MvpPresenter<PaymentView>() {

    private val redirectFrom = extras.getString("extra_redirect_from").orEmpty()
    /**
     * A missing extra gives the default, which matches no contract branch in the plan table, so
     * the plan comes from the provider branch: 4015986 or 4016890 with BlueSnap, 10 with
     * Robokassa.
     */
    private val contractId = extras.getInt("extra_contract_id", 4015986)
    private val discountAvailable = extras.getBoolean("extra_is_discount_available", false)

    /**
     * These defaults stay in place until the combined flow first emits.
     */
    private var selectedPeriod = PERIOD_SIX_MONTH
    private var isRobokassa = false
    private var pendingPlan = ""
    private var isTrial = true

    override fun onFirstViewAttach() {
        // Contracts 10 and 4088478 select one_month; any other contract, the default included,
        // selects six_months.
        selectedPeriod = when (contractId) {
            10, 4088478 -> PERIOD_ONE_MONTH
            else -> PERIOD_SIX_MONTH
        }
        viewState.setPurchaseButtonEnabled(true)

        // combine emits only after both flows have emitted, then again whenever either emits, so
        // the open event and showPrice can repeat. The first flow's value becomes isRobokassa and
        // the second's becomes isTrial.
        checkProStatusUseCase().combine(checkRegionUseCase()) { isRobokassa, isTrial ->
            isRobokassa to isTrial
        }.onEach { (isRobokassa, isTrial) ->
            this@PaymentPresenter.isRobokassa = isRobokassa
            this@PaymentPresenter.isTrial = isTrial
            // is_bluesnap is logged as the negation of the provider flag.
            analytics.logEvent(
                "subscription_payment_open", mapOf(
                    "redirect_from" to redirectFrom,
                    "selected_period" to selectedPeriod,
                    "is_bluesnap" to !isRobokassa,
                )
            )
            // Plan id depends on trial status, contract and discount availability
            val planId = when {
                // The first matching branch wins. For example, contract 4088440 with no trial and
                // a discount gives 4019108. Contracts 10 and 11 keep their own id whatever the
                // trial and discount flags are.
                isTrial && contractId == 4088478 && !discountAvailable -> 4088478
                !isTrial && contractId == 4088478 && !discountAvailable -> 4088436
                isTrial && contractId == 4088440 && !discountAvailable -> 4088440
                !isTrial && contractId == 4088440 && !discountAvailable -> 4088476
                isTrial && contractId == 4088478 && discountAvailable -> 4019052
                !isTrial && contractId == 4088478 && discountAvailable -> 4019054
                isTrial && contractId == 4088440 && discountAvailable -> 4019056
                !isTrial && contractId == 4088440 && discountAvailable -> 4019108
                contractId == 10 && !discountAvailable -> 10
                contractId == 10 && discountAvailable -> 10
                contractId == 11 && !discountAvailable -> 11
                contractId == 11 && discountAvailable -> 11
                !isRobokassa -> if (isTrial) 4015986 else 4016890
                else -> 10
            }
            // Robokassa takes the plan id as a query value; BlueSnap takes it inside the sku
            // parameter name.
            val url = if (isRobokassa) {
                "https://checkout.shop.example/billing/robokassa/checkout?planId=$planId"
            } else {
                "https://checkout.bluesnap.com/buynow/checkout?storeid=STORE_ID&skinId=58001&sku$planId=1"
            }
            viewState.showPrice(url)
        }.launchIn(presenterScope)

    }

    override fun onDestroy() {
        analytics.logEvent("subscription_payment_close", emptyMap())
    }

    fun saveSubscriptionInfoAndActivatePro(invoiceId: String, email: String) {
        // onStart hides the dialog and re-enables the button before the first status arrives.
        proRepository(
            SubscriptionCredentials(invoiceId, email)
        ).onStart {
            viewState.hideDialog()
            viewState.setPurchaseButtonEnabled(true)
        }.onEach { status ->
            when (status) {
                // Only this status counts as a successful activation.
                SubscriptionStatus.TrialAvailable -> {
                    analytics.logEvent(
                        "subscription_buy",
                        mapOf(
                            "is_trial" to isTrial,
                            "redirect_from" to redirectFrom,
                            "selected_period" to selectedPeriod,
                            "is_bluesnap" to !isRobokassa,
                        )
                    )
                    // Runs on its own in the presenter scope and is not awaited before the steps
                    // below.
                    updateSubscriptionUseCase(false).launchIn(presenterScope)
                    // Disabled after success; it is enabled again only when another save starts.
                    viewState.setPurchaseButtonEnabled(false)
                    // Captured now, so later flag emissions use this value even if the combined
                    // flow changes isTrial afterwards.
                    val purchasedWithTrial = isTrial
                    // Each flag emission builds a new SuccessDialogCollector, so the dialog step
                    // can run more than once.
                    flagService(FeatureFlag.PAYWALL_TRIAL).onEach { isEvraLinOn ->
                        SuccessDialogCollector(purchasedWithTrial, this@PaymentPresenter)(isEvraLinOn)
                    }.launchIn(presenterScope)
                }

                // Logs an error and shows a localized message; the button stays enabled from
                // onStart.
                SubscriptionStatus.TrialUnavailable -> {
                    analytics.logEvent("subscription_payment_error", emptyMap())
                    viewState.showErrorMessage(context.getString(R.string.subscription_error_activate))
                }
            }
        }.launchIn(presenterScope)
    }

    /**
     * A page of the checkout that carries the order's e-mail is its return page: the order is
     * looked up and, once found, activated.
     */
    fun onPageStarted(url: String) {
        // Proceeds only when the URL's email query parameter is present and non-empty; any other
        // page returns here.
        if (Uri.parse(url).getQueryParameter("email").isNullOrEmpty()) return
        // Every qualifying page start launches a new lookup on the full URL, and loading such a
        // page twice runs it twice.
        settingsStore(url)
            .onStart { OnPageStartedAction(this@PaymentPresenter)(this) }
            .onEach { PaymentResultCollector(this@PaymentPresenter)(it) }
            .launchIn(presenterScope)
    }

    /**
     * Only closes the screen through the view state.
     */
    fun restartApp() {
        viewState.closeScreen()
    }

    /**
     * Builds a new HandleEventsFunction on every call.
     */
    fun handleEvents(event: Any) = HandleEventsFunction(this)(event)

    companion object {
        // Sent as the selected_period value in the open and buy events.
        private const val PERIOD_ONE_MONTH = "one_month"
        private const val PERIOD_SIX_MONTH = "six_months"
    }

}
