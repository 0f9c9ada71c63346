/*
 * Drives the paywall screen for ConvertView: it reads a redirect source and a discount flag from
 * the arguments, then fills prices, agreement text and optional buttons. On first attach it
 * collects three flows in presenterScope. The first sets isSubscribed and picks the price list and
 * string format. The second stores trial eligibility. The third chooses a built-in or HTML
 * paywall. A chain of checks on redirectFrom then decides which extra controls appear, and some
 * branches depend on the trial flag and on rewarded-ad availability.
 */
package net.galvivik.helper.feature.subscription.presentation.prices

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import com.example.savefromNew.R
import analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.AppUtils
import moxy.MvpPresenter
import moxy.presenterScope
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase
import subscription2.PaywallHtmlUseCase
import ads.ironsource.AdvertisingApi
import app.paywall.ConvertView

class SubscriptionPricesPresenter(
    private val context: Context,
    arguments: Bundle,
    private val analytics: Analytics,
    private val subscriptionRepository: IsGeoRuUseCase,
    private val trialRepository: IsGeoTierOneUseCase,
    private val paywallRepository: PaywallHtmlUseCase,
    private val settings: AdvertisingApi,
) : MvpPresenter<ConvertView>() {

    /**
     * Each list holds two entries. This file only reads index 1: the cents lists are used when
     * isSubscribed is true, the decimal lists otherwise.
     */
    companion object {
        val regularPrices = listOf(6.99, 4.99)
        val discountPrices = listOf(2.99, 1.99)

        val regularPricesCents = listOf(440, 330)
        val discountPricesCents = listOf(199, 159)


        val trialPrices = listOf(8.99, 6.99)
    }

    /**
     * Set by the first flow and read by formatPrices, so prices must be formatted after it is
     * assigned for each emission.
     */
    private var isSubscribed = false
    /**
     * Assigned only in init from the arguments, and fixed for the presenter's life.
     */
    private val isDiscountAvailable: Boolean
    private val redirectFrom: String
    /**
     * Stays false until the trial flow emits.
     */
    private var isTrialEligible = false


    /**
     * Logs the close event when Moxy destroys the presenter.
     */
    override fun onDestroy() {
        analytics.logEvent("subscription_trial_close", emptyMap())
    }

    /**
     * Moxy calls this once for the presenter. The flows launched here stop when presenterScope is
     * cancelled with the presenter.
     */
    override fun onFirstViewAttach() {
        analytics.logEvent("subscription_trial_open", emptyMap())

        subscriptionRepository().onEach {
            isSubscribed = it
            val primaryColor = AppUtils.colorOf(context, R.color.text_secondary)
            val textColor = AppUtils.colorOf(context, R.color.background_primary)
            viewState.updatePricesTextViewColor(
                firstPriceColor = android.R.color.transparent,
                secondPriceColor = primaryColor,
                firstIndex = R.color.primary,
                secondIndex = textColor,
            )


            // Example: not subscribed and no discount gives regularPrices, so price becomes 4.99
            // formatted with paywall_price. Subscribed with a discount gives discountPricesCents,
            // so price becomes 159 formatted with paywall_price_off_ru.
            val time = if (isSubscribed) {
                if (isDiscountAvailable) discountPricesCents else regularPricesCents
            } else {
                if (isDiscountAvailable) discountPrices else regularPrices
            }
            // The trial price (6.99) is shown only when not subscribed; otherwise an empty string
            // is passed.
            val live = if (isSubscribed) "" else formatPrices(trialPrices)[1]
            val price = formatPrices(time)[1]
            viewState.updatePrices(live, price)

            if (isSubscribed) {
                val agreement = context.getString(R.string.paywall_agreement)
                // The agreement text is HTML; older platforms show it as plain text
                val title: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(agreement, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    SpannedString.valueOf(agreement)
                }
                viewState.setRobokassaAgreementVisibilityAndText(
                    visibility = true,
                    text = title,
                    url = context.getString(R.string.paywall_agreement_hint),
                )
                // In this branch the button is disabled with the background_menu color, and any
                // open agreement dialog is closed.
                viewState.setButtonEnabledAndColors(R.color.background_menu, enabled = false)
                viewState.closeRobokassaAgreementDialog()
            } else {
                // Hides the agreement and clears its text and url, so an earlier emission leaves
                // nothing behind.
                val text = SpannedString.valueOf("")

                viewState.setRobokassaAgreementVisibilityAndText(
                    visibility = false,
                    text = text,
                    url = "",
                )
            }
        }.launchIn(presenterScope)

        trialRepository().onEach {
            isTrialEligible = it
        }.launchIn(presenterScope)

        paywallRepository().onEach {
            // The literal "default_paywall" selects the built-in layout. Any other emitted string
            // is passed on as HTML content.
            val content = it == "default_paywall"
            if (content) {
                viewState.setDefaultPaywall()
            } else {
                viewState.setHtmlPaywall(it)
            }
        }.launchIn(presenterScope)

        // Passed as the visibility or chunked flag of the watch-ads views in the branches below.
        val size = settings.isRewardedAvailable()
        // Only the first matching branch runs. An empty or unknown redirectFrom matches none, so
        // no extra controls are shown.
        if (
            redirectFrom == "subscription_upgrade_to_pro_click" ||
            redirectFrom == "subscription_remove_ads_settings_click" ||
            redirectFrom == "subscription_view_all_plans_click"
        ) {
            viewState.showRestoreTv()
            viewState.showCancelAnytimeTv()
        } else if (
            redirectFrom == "subscription_increase_speed_click" ||
            redirectFrom == "subscription_disable_ads_click" ||
            redirectFrom == "entrance_offer_get_discount_click" ||
            redirectFrom == "entrance_offer_banner_click" ||
            redirectFrom == "subscription_paywall_on_start_app"
        ) {
            viewState.showContinueWithRegularVersionButton()
        } else if (
            redirectFrom == "subscription_quality_download_pro_click" && isTrialEligible
        ) {
            viewState.setWatchAdsButtonVisibilityAndText(
                text = context.getString(
                    R.string.paywall_watch_ads_and_download,
                    context.getString(R.string.subscription_download).lowercase(),
                ),
                visibility = size,
            )
        } else if (
            redirectFrom == "subscription_quality_download_pro_click" && !isTrialEligible
        ) {
            viewState.setRewardedGroupVisibilityAndText(
                title = context.getString(R.string.paywall_free_download),
                type = context.getString(R.string.paywall_or_watch_ads),
                chunked = size,
            )
        } else if (
            redirectFrom == "subscription_try_conversion_click" && isTrialEligible
        ) {
            viewState.setWatchAdsButtonVisibilityAndText(
                text = context.getString(
                    R.string.paywall_watch_ads_and_download,
                    context.getString(R.string.subscription_convert).lowercase(),
                ),
                visibility = size,
            )
        } else if (
            redirectFrom == "subscription_try_conversion_click" && !isTrialEligible
        ) {
            viewState.setRewardedGroupVisibilityAndText(
                title = context.getString(R.string.paywall_free_convert),
                type = context.getString(R.string.paywall_or_watch_ads),
                chunked = size,
            )
        }
    }

    /**
     * Generic over Number so that both the Double and Int lists work. Every element is formatted
     * with the same string resource.
     */
    private fun <T : Number> formatPrices(prices: List<T>): Array<out String> {
        return prices
            .map {

                // The combined case must come first; otherwise a subscribed user with a discount
                // would get paywall_price_ru.
                val number = when {
                    isSubscribed && isDiscountAvailable -> {
                        R.string.paywall_price_off_ru
                    }

                    isSubscribed -> {
                        R.string.paywall_price_ru
                    }

                    isDiscountAvailable -> {
                        R.string.paywall_price_off
                    }

                    else -> {
                        R.string.paywall_price
                    }
                }
                // The number is passed as the format argument of the chosen resource.
                context.getString(number, it)
            }
            .toTypedArray()
    }

    /**
     * redirectFrom and isDiscountAvailable are assigned only here. A missing argument yields ""
     * and false.
     */
    init {
        val useHelpWithResId = arguments.getString("argument_redirect_from")
        redirectFrom = useHelpWithResId.orEmpty()

        isDiscountAvailable = arguments.getBoolean("argument_is_discount_available", false)

    }
}
