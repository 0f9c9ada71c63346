package net.galvivik.helper.browser.home

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.CookieManager

import app.home.presenter.HomeTimerFlow
import homeui.HomeView
import app.home.presenter.TimerCompletionFlow
import app.home.presenter.TimerTextFlow

import utils.AppUtils

import com.example.savefromNew.R

import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import entrance.IsFirstLaunchTimerBannerUseCase as FirstLaunchTimerBannerUseCase
import entrance.GetStateTimerBannerUseCase as TimerBannerStateUseCase

import feature.FeatureFlag
import feature.HasFeatureUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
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
    private val context: Context,
    private val analytics: Analytics,
    private val cookieManager: CookieManager,
    private val clipboardManager: ClipboardManager,
    private val subscriptionManager: ContentRepository,
    private val repository: HasFeatureUseCase,
    private val timerSource: TimerBannerStateUseCase,
    private val offerSettings: FirstLaunchTimerBannerUseCase,
    private val bannerFlags: EntranceOfferUseCase,
    bundle: Bundle
) : MvpPresenter<HomeView>() {

    /**
     * An empty string means no link was shared and nothing is opened on first attach.
     */
    private val sharedLink = bundle.getString("argument_shared_link") ?: ""

    private var timerJob: Job? = null

    private fun checkTimerBannerState() {
        // Guards against starting a second collector; the job is cleared on completion so a later
        // call can start again.
        if (timerJob == null) {
            timerJob = timerSource()
                .combine(bannerFlags()) { secLeft, banner ->
                    secLeft to banner
                }
                .onEach { (timeRemain, timerContainerState) ->
                    if (timeRemain.first && timerContainerState) {
                        viewState.setTimerActive(true)
                        HomeTimerFlow(timeRemain.second, this)
                            .flowOn(Dispatchers.Default)
                            .onEach { time ->
                                TimerTextFlow(this, time)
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
                    // Clearing the job here lets checkTimerBannerState restart collection after
                    // the flow ends.
                    timerJob = null
                }
                .launchIn(presenterScope)
        }
    }

    private fun openLink(link: String) {
        val domain = AppUtils.getDomain(link)
        // Instagram links need a signed-in session; without the user id cookie an error is shown
        // instead of the page.
        if (domain.contains("instagram")) {
            val authCookies = cookieManager.getCookie("https://instagram.com").orEmpty()
            if (!authCookies.contains("ds_user_id")) {
                viewState.showError(link)
                return
            }
        }
        viewState.showTitle(link)
    }

    fun onSearchSubmitted(url: String) {
        val trimmedText = url.trim()
        val finalLink = when {
            // Already-schemed input keeps its original untrimmed form; bare domains get http,
            // anything else becomes a search query.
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
        // The dialog is dismissed before navigation and the rate prompt comes after the link is
        // handled.
        viewState.dismissDialog()
        openLink(finalLink)
        viewState.showRateDialog()
    }

    override fun onFirstViewAttach() {
        if (sharedLink.isNotEmpty()) {
            openLink(sharedLink)
        }

        subscriptionManager.observeMode()
            .onEach { mode ->
                val isActiveOrExpired = mode != SelectionMode.NONE
                val isActive = mode == SelectionMode.ACTIVE

                viewState.setProgressVisible(isActiveOrExpired)

                if (isActiveOrExpired) {
                    val message = when {
                        isActive -> {
                            context.getString(R.string.subscription_prefix)
                        }
                        else -> {
                            context.getString(R.string.paywall_remove_ads)
                        }
                    }

                    // An active subscription turns the timer banner off and hides the message
                    // button; an expired one keeps the button.
                    if (isActive) {
                        viewState.setTimerActive(false)
                    }
                    val showButton = !isActive

                    viewState.showMessage(text = message, showButton = showButton)
                }
            }
            .launchIn(presenterScope)
        // The feature flag switches between hiding the banner and showing loading on every
        // emission.
        repository.hasFeature(FeatureFlag.REMOVE_DUPLICATES)
            .onEach { isEnable ->
                if (isEnable) {
                    viewState.hideBanner()
                } else {
                    viewState.showLoading()
                }
            }
            .launchIn(presenterScope)

        // Called last so the view already has its subscription state before the timer banner
        // starts.
        checkTimerBannerState()
    }
}
