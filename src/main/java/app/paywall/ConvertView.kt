/*
 * Moxy view contract that the paywall dialog implements. @AddToEndSingle calls are kept and
 * replayed to a reattached view, the latest per method, while @OneExecution calls run once.
 */
package app.paywall

import android.text.Spanned
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Moxy view of the paywall with the subscription prices (SubscriptionPricesPresenter).
 */
interface ConvertView : MvpView {
    @AddToEndSingle
    fun setButtonEnabledAndColors(colorRes: Int, enabled: Boolean)
    @AddToEndSingle
    fun updatePrices(firstPrice: String, secondPrice: String)
    /**
     * The implementing dialog uses these as the first price's background resource and text colour,
     * then the second price's background resource and text colour.
     */
    @AddToEndSingle
    fun updatePricesTextViewColor(firstPriceColor: Int, secondPriceColor: Int, firstIndex: Int, secondIndex: Int)
    @AddToEndSingle
    fun setRewardedGroupVisibilityAndText(title: String, type: String, chunked: Boolean)
    @AddToEndSingle
    fun setDefaultPaywall()
    @AddToEndSingle
    fun setHtmlPaywall(html: String)
    @AddToEndSingle
    fun setRobokassaAgreementVisibilityAndText(visibility: Boolean, text: Spanned, url: String)
    /**
     * Not replayed, so a recreated dialog does not uncheck the agreement again.
     */
    @OneExecution
    fun closeRobokassaAgreementDialog()
    @AddToEndSingle
    fun showRestoreTv()
    @AddToEndSingle
    fun showCancelAnytimeTv()
    @AddToEndSingle
    fun showContinueWithRegularVersionButton()
    @AddToEndSingle
    fun setWatchAdsButtonVisibilityAndText(text: String, visibility: Boolean)
}
