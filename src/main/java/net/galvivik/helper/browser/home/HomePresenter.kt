/*
 * Drives the home screen. Typed or shared text becomes a URL, and Instagram links go to login when
 * no session cookie exists. Subscription mode, a feature flag and a timer banner are mirrored into
 * the view. onFirstViewAttach launches these flows in presenterScope, so they stop with the
 * presenter. timerJob keeps only one timer-banner collection running at a time.
 */
package net.galvivik.helper.browser.home

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.CookieManager

import app.home.presenter.HomeTimerFlow
import app.home.presenter.HomeView
import app.home.presenter.EntranceOfferBannerHandler
import app.home.presenter.HandleEventsFunction
import app.home.presenter.UpgradeToProClickHandler
import app.home.presenter.TimerCompletionFlow
import app.home.presenter.TimerTextFlow

import util.AppUtils

import com.example.savefromNew.R

import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import entrance.IsFirstLaunchTimerBannerUseCase as FirstLaunchTimerBannerUseCase
import entrance.GetStateTimerBannerUseCase as TimerBannerStateUseCase

import feature.FeatureFlag
import feature.HasFeatureUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope

import analytics.Analytics
import app.dialog.ContentRepository
import app.dialog.SelectionMode

@InjectViewState
class HomePresenter(
    val context: Context,
    val analytics: Analytics,
    private val cookieManager: CookieManager,
    val clipboardManager: ClipboardManager,
    val subscriptionManager: ContentRepository,
    private val repository: HasFeatureUseCase,
    private val timerSource: TimerBannerStateUseCase,
    private val offerSettings: FirstLaunchTimerBannerUseCase,
    private val bannerFlags: EntranceOfferUseCase,
    bundle: Bundle
) : MvpPresenter<HomeView>() {

    /**
     * An empty string means nothing was shared, so onFirstViewAttach opens no link.
     */
    private val sharedLink = bundle.getString("argument_shared_link") ?: ""

    /**
     * Non-null while the timer and banner flows are collected. Reset in onCompletion so a later
     * call can start again.
     */
    private var timerJob: Job? = null

    internal fun checkTimerBannerState() {
        // A call while a collection is running does nothing.
        if (timerJob == null) {
            // combine emits only after both flows have emitted, then again whenever either
            // changes.
            timerJob = timerSource()
                .combine(bannerFlags()) { secLeft, banner ->
                    secLeft to banner
                }
                .onEach { (timeRemain, timerContainerState) ->
                    if (timeRemain.first && timerContainerState) {
                        // The countdown and first-show logging start only when the timer state's
                        // Boolean and the banner flag are both true. The timer state's second
                        // value seeds the countdown.
                        viewState.initTimerBanner(true)
                        // flowOn moves only the timer body to Dispatchers.Default. The onEach and
                        // onCompletion steps run in the collector's context in presenterScope.
                        flow { HomeTimerFlow(timeRemain.second, this, this@HomePresenter) }
                            .flowOn(Dispatchers.Default)
                            .onEach { time ->
                                TimerTextFlow(time, this@HomePresenter)
                            }.onCompletion {
                                TimerCompletionFlow(this@HomePresenter)
                            }
                            .launchIn(presenterScope)

                        offerSettings()
                            .onEach { bannerState ->
                                if (bannerState) {
                                    analytics.logEvent("entrance_offer_first_show_banner", emptyMap())
                                }
                            }.launchIn(presenterScope)
                    }
                }
                .onCompletion {
                    timerJob = null
                }
                .launchIn(presenterScope)
        }
    }

    internal fun openLink(link: String) {
        val domain = AppUtils.getDomain(link)
        // Only Instagram links are gated. If the instagram.com cookies lack ds_user_id, the same
        // link opens in login instead of the browser.
        if (domain.contains("instagram")) {
            // orEmpty treats missing cookies as no session.
            val authCookies = cookieManager.getCookie("https://instagram.com").orEmpty()
            if (!authCookies.contains("ds_user_id")) {
                viewState.openLogin(link)
                return
            }
        }
        viewState.openBrowser(link)
    }

    fun onSearchSubmitted(url: String) {
        val trimmedText = url.trim()
        val finalLink = when {
            trimmedText.startsWith("http") -> {
                url
            }
            Patterns.WEB_URL.matcher(trimmedText).matches() -> {
                "http://$trimmedText"
            }
            else -> {
                "https://google.com//search?q=${Uri.encode(trimmedText)}"
            }
        }
        viewState.hideKeyboard()
        openLink(finalLink)
        viewState.clearEditText()
    }

    override fun onFirstViewAttach() {
        if (sharedLink.isNotEmpty()) {
            openLink(sharedLink)
        }

        subscriptionManager.selectionMode()
            .onEach { mode ->
                val isActiveOrExpired = mode != SelectionMode.NONE
                val isActive = mode == SelectionMode.ACTIVE

                viewState.setProVersionButtonVisibility(isActiveOrExpired)

                if (isActiveOrExpired) {
                    val message = when {
                        isActive -> {
                            context.getString(R.string.subscription_prefix)
                        }
                        else -> {
                            context.getString(R.string.paywall_remove_ads)
                        }
                    }

                    if (isActive) {
                        viewState.initTimerBanner(false)
                    }
                    val showButton = !isActive

                    viewState.updateProVersionButton(text = message, clickable = showButton)
                }
            }
            .launchIn(presenterScope)
        // Each emission of the REMOVE_DUPLICATES flag picks which tip to show.
        repository(FeatureFlag.REMOVE_DUPLICATES)
            .onEach { isEnable ->
                if (isEnable) {
                    viewState.showTipHowToRemoveDuplicates()
                } else {
                    viewState.showTipHowToUse()
                }
            }
            .launchIn(presenterScope)

        checkTimerBannerState()
    }

    /**
     * Both clicks open the same subscription dialog and differ only in the handler passed with it.
     */
    fun onStopClick() {
        viewState.showSubscriptionDialog(EntranceOfferBannerHandler(this))
    }

    fun onSubmitClick() {
        viewState.showSubscriptionDialog(UpgradeToProClickHandler(this))
    }

    fun onCancelClick() {
        viewState.showTutorial()
    }

    fun onSettingsClick() {
        viewState.showSettings("home")
    }

    /**
     * A new HandleEventsFunction is built for each event and then invoked with it.
     */
    fun onEvent(event: Any) {
        HandleEventsFunction(this)(event)
    }
}
