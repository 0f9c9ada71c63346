/*
 * Drives a trial paywall dialog by collecting two boolean flows in presenterScope, so both
 * collectors stop with the presenter. The first picks a rouble or dollar price and whether the
 * agreement terms appear. The second records whether the trial was used. It then logs that the
 * dialog was shown and offers a free plan for the quality and convert redirect sources.
 */
package net.galvivik.helper.feature.evralin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannedString
import com.example.savefromNew.R
import analytics.Analytics
import moxy.MvpPresenter
import moxy.presenterScope
import ads.ironsource.AdvertisingApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase
import ui.robokassa.EvraLinView

class EvraLinPresenter(
    private val context: Context,
    arguments: Bundle,
    private val analytics: Analytics,
    private val trialFlow: IsGeoRuUseCase,
    private val premiumFlow: IsGeoTierOneUseCase,
    private val billingState: AdvertisingApi,
) : MvpPresenter<EvraLinView>() {

    /**
     * A missing redirect key becomes an empty string, which matches neither source checked at the
     * end of onFirstViewAttach, so no plan is shown.
     */
    private val evraLinRedirectFrom: String =
        arguments.getString("paywall_trial_arguments_redirect_from_key") ?: ""

    private var isRub = false
    private var hasTrialBeenUsed = false

    override fun onFirstViewAttach() {
        trialFlow().onEach { trialWithRubFeatureEnabled ->
            isRub = trialWithRubFeatureEnabled
            // True gives 299₽ and false gives $3.99. The price fills the placeholder of the
            // free-trial string, and the result is sent through showError.
            val price = if (trialWithRubFeatureEnabled) "299₽" else "$3.99"
            val info = context.resources.getString(R.string.paywall_trial_free_trial_for_7_days)
            val infoText = String.format(info, price)
            viewState.showError(infoText)
            if (isRub) {
                val agreementText = context.getString(R.string.paywall_agreement)
                // Html.fromHtml with a mode flag exists only from API 24, so older devices get the
                // string wrapped as spanned text without HTML parsing.
                val agreement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(agreementText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    SpannedString(agreementText)
                }
                viewState.showTerms(
                    isVisibleTerms = true,
                    agreement = agreement,
                    agreementHint = context.getString(R.string.paywall_agreement_hint)
                )
                viewState.showProgress(R.color.background_menu, false)
                viewState.close()
            } else {
                viewState.showTerms(
                    isVisibleTerms = false,
                    agreement = SpannedString(""),
                    agreementHint = ""
                )
            }
        }.launchIn(presenterScope)

        // Each emission overwrites hasTrialBeenUsed, which gates the plan offer below.
        premiumFlow().onEach { isTrialEnabled ->
            hasTrialBeenUsed = isTrialEnabled
        }.launchIn(presenterScope)

        analytics.logEvent(
            key = "subscription_paywall_trial_dialog_showed",
            emptyMap()
        )

        // Rewarded-ad availability is read once and passed to whichever plan is shown.
        val isRewarded = billingState.isRewardedAvailable()
        // The two sources differ only in the free-action text, and either is offered only while
        // hasTrialBeenUsed is false at this moment.
        if (evraLinRedirectFrom == "paywall_trial_argument_redirect_from_quality" && !hasTrialBeenUsed) {
            viewState.showPlan(
                freeDownload = context.getString(R.string.paywall_free_download),
                watchAd = context.getString(R.string.paywall_or_watch_ads),
                isRewardedAvailable = isRewarded
            )
        } else if (evraLinRedirectFrom == "paywall_trial_argument_redirect_from_convert" && !hasTrialBeenUsed) {
            viewState.showPlan(
                freeDownload = context.getString(R.string.paywall_free_convert),
                watchAd = context.getString(R.string.paywall_or_watch_ads),
                isRewardedAvailable = isRewarded
            )
        }
    }
}
