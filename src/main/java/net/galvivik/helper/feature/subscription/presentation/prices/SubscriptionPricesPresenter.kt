package net.galvivik.helper.feature.subscription.presentation.prices

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import com.example.savefromNew.R
import kh.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mh.AppUtils
import moxy.MvpPresenter
import moxy.presenterScope
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase
import subscription2.PaywallHtmlUseCase
import ads.ironsource.AdvertisingApi
import x.resolveColor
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

    companion object {
        val regularPrices = listOf(6.99, 4.99)
        val discountPrices = listOf(2.99, 1.99)

        val regularPricesCents = listOf(440, 330)
        val discountPricesCents = listOf(199, 159)


        val trialPrices = listOf(8.99, 6.99)
    }

    private var isSubscribed = false
    private val isDiscountAvailable: Boolean
    private val redirectFrom: String
    private var isTrialEligible = false


    override fun onDestroy() {
        analytics.logEvent("subscription_trial_close", emptyMap())
    }

    override fun onFirstViewAttach() {
        analytics.logEvent("subscription_trial_open", emptyMap())

        subscriptionRepository().onEach {
            isSubscribed = it
            val primaryColor = AppUtils.resolveColor(context, R.color.text_secondary)
            val textColor = context.resolveColor(R.color.background_primary)
            viewState.setPadding(
                rootColor = android.R.color.transparent,
                cardOutlineColor = primaryColor,
                dialogColor = R.color.primary,
                textColor = textColor,
            )


            // Subscribed users get the cent lists (440, 330 or 199, 159); others get the decimal
            // lists. Both are formatted with an "_ru" or plain template, chosen by isSubscribed.
            val time = if (isSubscribed) {
                if (isDiscountAvailable) discountPricesCents else regularPricesCents
            } else {
                if (isDiscountAvailable) discountPrices else regularPrices
            }
            // Only the second entry of each formatted list is shown. With no subscription the
            // trial price becomes 6.99 in the price template, and the regular price becomes 4.99.
            val live = if (isSubscribed) "" else formatPrices(trialPrices)[1]
            val price = formatPrices(time)[1]
            viewState.showMessage(live, price)

            if (isSubscribed) {
                val agreement = context.getString(R.string.paywall_agreement)
                // The agreement text is HTML; older platforms show it as plain text
                val title: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(agreement, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    SpannedString.valueOf(agreement)
                }
                viewState.showDialog(
                    isShowProgress = true,
                    title = title,
                    body = context.getString(R.string.paywall_agreement_hint),
                )
                viewState.setItemChecked(R.color.background_menu, isChecked = false)
                viewState.navigateBack()
            } else {
                val text = SpannedString.valueOf("")

                viewState.showDialog(
                    isShowProgress = false,
                    title = text,
                    body = "",
                )
            }
        }.launchIn(presenterScope)

        // Each flow is collected separately, so isTrialEligible may still be false when the
        // redirectFrom branches below read it. Those branches run right after launch.
        trialRepository().onEach {
            isTrialEligible = it
        }.launchIn(presenterScope)

        paywallRepository().onEach {
            // The sentinel "default_paywall" shows the retry state; any other string is passed
            // through as the title.
            val content = it == "default_paywall"
            if (content) {
                viewState.showRetry()
            } else {
                viewState.showTitle(it)
            }
        }.launchIn(presenterScope)

        // Read once at attach time; later changes in rewarded availability are not reflected in
        // the snackbar or file info.
        val size = settings.isRewardedAvailable()
        // Unknown or missing redirect sources match no branch and leave the default layout.
        if (
            redirectFrom == "subscription_upgrade_to_pro_click" ||
            redirectFrom == "subscription_remove_ads_settings_click" ||
            redirectFrom == "subscription_view_all_plans_click"
        ) {
            viewState.showEmptyState()
            viewState.showAllPlans()
        } else if (
            redirectFrom == "subscription_increase_speed_click" ||
            redirectFrom == "subscription_disable_ads_click" ||
            redirectFrom == "entrance_offer_get_discount_click" ||
            redirectFrom == "entrance_offer_banner_click" ||
            redirectFrom == "subscription_paywall_on_start_app"
        ) {
            viewState.hideProgress()
        } else if (
            redirectFrom == "subscription_quality_download_pro_click" && isTrialEligible
        ) {
            viewState.showSnackbar(
                message = context.getString(
                    R.string.paywall_watch_ads_and_download,
                    context.getString(R.string.subscription_download).lowercase(),
                ),
                isRewardedAvailable = size,
            )
        } else if (
            redirectFrom == "subscription_quality_download_pro_click" && !isTrialEligible
        ) {
            viewState.showFileInfo(
                startText = context.getString(R.string.paywall_free_download),
                endText = context.getString(R.string.paywall_or_watch_ads),
                isRewardedAvailable = size,
            )
        } else if (
            redirectFrom == "subscription_try_conversion_click" && isTrialEligible
        ) {
            viewState.showSnackbar(
                message = context.getString(
                    R.string.paywall_watch_ads_and_download,
                    context.getString(R.string.subscription_convert).lowercase(),
                ),
                isRewardedAvailable = size,
            )
        } else if (
            redirectFrom == "subscription_try_conversion_click" && !isTrialEligible
        ) {
            viewState.showFileInfo(
                startText = context.getString(R.string.paywall_free_convert),
                endText = context.getString(R.string.paywall_or_watch_ads),
                isRewardedAvailable = size,
            )
        }
    }

    /**
     * Formats every entry with one template picked from the subscribed and discount flags, so the
     * flags must be set before calling. The template receives the raw Number, either a Double or
     * an Int.
     */
    private fun <T : Number> formatPrices(prices: List<T>): Array<out String> {
        return prices
            .map {

                // Subscription is checked first, so a subscribed user with a discount gets the
                // "_ru" discount template rather than the plain one.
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
                context.getString(number, it)
            }
            .toTypedArray()
    }

    /**
     * Runs after the property initializers; redirectFrom and isDiscountAvailable must be assigned
     * here because they are vals with no initializer.
     */
    init {
        val useHelpWithResId = arguments.getString("argument_redirect_from")
        // A missing argument becomes an empty string, which matches no redirect branch.
        redirectFrom = useHelpWithResId.orEmpty()

        // Defaults to no discount when the argument is absent.
        isDiscountAvailable = arguments.getBoolean("argument_is_discount_available", false)

    }
}
