/*
 * Runs one page search at a time. loadUrl records the URL, clears contents, cancels earlier jobs
 * and picks a source by URL, then collects the results into handleUrlResult with that URL.
 * currentUrl serves onRefresh, and contents serves the quality dialog of onMenuClick.
 * trackPageOpen runs its own parse job, which loadUrl never cancels. openUrlOrSearch only turns
 * typed text into a URL for the view to load.
 */
package net.galvivik.helper.browser.browser

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.webkit.CookieManager
import app.browser.ui.BrowserView
import app.browser.ui.downloadHtmlCoroutine
import app.browser.ui.downloadHtmlErrorCoroutine
import app.browser.ui.downloadHtmlSuccessCoroutine
import app.browser.ui.handleUrlResult
import app.browser.ui.savefromFlowLoader
import app.browser.ui.savefromFlowSource
import app.helper.AppInfo
import app.links.UrlMatcher
import app.links.VideoUrlMatchers
import app.ui.videos.CalneNorParser
import di.info.InfoApi
import di.info.LocalAssetHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.browser.home.DownloadButton
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import result.Result
import java.net.URLEncoder
import util.AppUtils

/**
 * The in-app browser: finds the media of each page it opens. YouTube, Instagram and the pages
 * the url matcher knows go to their own use cases; every other page is posted with its body to
 * the info API, whose answer page the local asset server hands to the hidden web view, whose
 * script returns the rows through the JavaScript bridge to [eventChannel].
 */
@InjectViewState
class BrowserPresenter(
    internal val repository: InfoApi,
    internal val sessionTracker: LocalAssetHandler,
    internal val analytics: Analytics,
    internal val cache: AppInfo,
    private val cookieManager: CookieManager,
    private val urlMatcher: UrlMatcher,
    private val youtubeUseCase: GetInfoFromYoutubeUseCase,
    private val instagramUseCase: GetInfoFromInstagramUseCase,
    private val channelUseCase: GetInfoFromChannelUseCase,
    internal val savefromUseCase: ParseFromSavefromUseCase,
    private val calneNorParser: CalneNorParser,
    private val advertisingApi: AdvertisingApi,
) : MvpPresenter<BrowserView>() {

    /** The rows the page script hands over through the bridge, as JSON. */
    internal val eventChannel = Channel<String>(Channel.UNLIMITED)

    /**
     * Reset at the start of every loadUrl, so a menu click during a new load cannot show the
     * previous page's qualities.
     */
    internal var contents: List<Content> = emptyList()

    private var currentUrl = ""
    private var loadJob: Job? = null
    private var downloadJob: Job? = null
    /**
     * Kept per presenter, so the YouTube feed notice appears at most once in its lifetime.
     */
    private var feedNoticeShown = false

    override fun onFirstViewAttach() {
        // The isAlive guard keeps the local asset server from being started a second time.
        if (!sessionTracker.isAlive) sessionTracker.start()
        // The interstitial loads in presenterScope and ends with the presenter.
        advertisingApi.loadInterstitial(presenterScope)
    }

    /** Finds the media of the page at [url]; [html] is its body where the page gave it, [cookie] its cookies. */
    fun loadUrl(url: String, html: String = "", cookie: String? = "") {
        // Recorded before any branch, including the YouTube feed return, so onRefresh reloads even
        // a page where nothing was found.
        currentUrl = url
        contents = emptyList()
        // Cancelling both jobs stops results of a page the user has left from reaching the view.
        loadJob?.cancel()
        downloadJob?.cancel()
        // A youtube.com host whose URL youtubeUrl rejects, such as a feed page, disables the
        // button and starts no search.
        if (!VideoUrlMatchers.youtubeUrl(url) && AppUtils.getDomain(url).endsWith("youtube.com")) {
            // A YouTube page that is no video: nothing to find, the notice says to open a video.
            viewState.setDownloadButtonState(DownloadButton.State.DISABLE)
            if (!feedNoticeShown) viewState.showYtFeedNoticeDialog()
            feedNoticeShown = true
            return
        }
        val results: Flow<Result> = when {
            // A Failure also opens the video notice, and the result still flows on to
            // handleUrlResult.
            VideoUrlMatchers.youtubeUrl(url) -> youtubeUseCase(url).onEach {
                if (it is Result.Failure) viewState.showYtVideoNoticeDialog()
            }
            // The test is a substring match on the whole URL. Without the ds_user_id cookie, the
            // use case is skipped and a single Failure("no_cookie") goes through the same handler.
            url.contains("instagram") -> if (cookie.orEmpty().contains("ds_user_id")) {
                instagramUseCase(GetInfoFromInstagramUseCase.Params(url, cookie.orEmpty()))
            } else {
                flow { emit(Result.Failure("no_cookie")) }
            }
            // Checked after YouTube and Instagram, so those branches win when a URL matches more
            // than one.
            urlMatcher.matches(url) -> channelUseCase(url)
            else -> {
                // Other pages start two jobs. downloadJob posts the page, and its errors go to
                // downloadHtmlErrorCoroutine. The flow returned below supplies the results,
                // loading each source value in turn with flatMapConcat.
                downloadJob = flow<String> { downloadHtmlCoroutine(url, html, this) }
                    .onEach { downloadHtmlSuccessCoroutine(it) }
                    .catch { downloadHtmlErrorCoroutine(it) }
                    .launchIn(presenterScope)
                savefromFlowSource(url).flatMapConcat { savefromFlowLoader(it) }
            }
        }
        // Only the searching branches reach this line; the feed branch has already returned with
        // DISABLE.
        viewState.setDownloadButtonState(DownloadButton.State.LOADING)
        // Results are handled with this call's url, not currentUrl, so each result stays tied to
        // the page it came from.
        loadJob = results.onEach { handleUrlResult(it, url) }.launchIn(presenterScope)
    }

    /** A YouTube or TikTok page's list of videos goes to the video collections. */
    fun trackPageOpen(url: String, html: String) {
        // The empty catch lets a failing parse end quietly instead of throwing into
        // presenterScope.
        calneNorParser.parseHtml(html, url).catch { }.launchIn(presenterScope)
    }

    fun onRefresh() {
        // Reloads the last URL given to loadUrl, which is "" before the first load.
        viewState.loadPage(currentUrl)
    }

    fun onMenuClick() {
        // Nothing opens while contents is empty, for example right after loadUrl has reset it.
        if (contents.isNotEmpty()) viewState.showQualityDialog(contents)
    }

    /** Opens [text] as it is when it is a link, else as a search. */
    fun openUrlOrSearch(text: String) {
        val trimmed = text.trim()
        val url = when {
            trimmed.startsWith("http") -> trimmed
            trimmed.contains(".") && !trimmed.contains(" ") -> "http://$trimmed"
            else -> "https://google.com/search?q=" + URLEncoder.encode(trimmed, "UTF-8")
        }
        viewState.loadPage(url)
    }
}
