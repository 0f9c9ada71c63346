package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter

// --- browser/ui/DownloadHtmlSuccessCoroutine.kt ---

/**
 * Called when the HTML/JSON response is downloaded.
 * Shows progress and records the response HTML.
 */
internal fun BrowserPresenter.downloadHtmlSuccessCoroutine(responseHtml: String) {
    // Progress is shown on success as well, before the response is stored on the session tracker.
    viewState.loadDownloadingWebView()
    sessionTracker.responseHtml = responseHtml
}
