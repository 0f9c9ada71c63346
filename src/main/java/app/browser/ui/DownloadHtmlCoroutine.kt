package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector as g_2

// --- browser/ui/DownloadHtmlCoroutine.kt ---

/**
 * Requests the page data from the repository and emits the response to the collector.
 */
internal suspend fun BrowserPresenter.downloadHtmlCoroutine(

    requestUrl: String,
    userAgent: String,
    collector: g_2<String>,
) {

    // Fixed arguments go with every request; only the URL and the page body vary per call.
    collector.emit(
        repository.requestSavefrom(
            requestUrl,
            userAgent,
            "",
            1,
            "en",
            "savefrom-android",
            cache.versionName,
        )
    )

}
