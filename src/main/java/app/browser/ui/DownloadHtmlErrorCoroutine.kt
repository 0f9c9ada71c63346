package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton

// --- browser/ui/DownloadHtmlErrorCoroutine.kt ---

/**
 * Called when HTML/JSON download fails.
 * Prints the error and, if it has a message, hides progress and pauses the download button.
 */
internal fun BrowserPresenter.downloadHtmlErrorCoroutine(throwable: Throwable) {
    // Errors without a message are only printed; progress and the button state stay as they were.
    throwable.printStackTrace()
    if (throwable.message != null) {
        viewState.toastError()
        viewState.setDownloadButtonState(DownloadButton.State.PAUSE)
    }
}
