package app.browser.ui

import androidx.core.net.toUri
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton
import result.Result
import util.AppUtils.getDomain as extractDomain

// --- browser/ui/HandleUrlResultHandler.kt ---

/**
 * Handles the result of a URL handling operation:
 * updates the download button and reports the outcome to analytics.
 */

internal fun BrowserPresenter.handleUrlResult(
    result: Result,
    url: String,
) {
    if (result is Result.Success) {
        this.contents = result.content

        // Determine download button state based on whether we got content with variants
        val hasVariants = this.contents.firstOrNull()?.variants?.isNotEmpty() == true
        // Enabled only when the first content item has at least one variant; empty content
        // disables it.
        val buttonState = if (hasVariants) {
            DownloadButton.State.ENABLE
        } else {
            DownloadButton.State.DISABLE
        }

        // Update the download button state
        viewState.setDownloadButtonState(buttonState)

        // Track the successful link handling
        analytics.logEvent(
            "main_screen_link_vidacha",
            mapOf(
                "domain" to extractDomain(url),
                "is_server" to result.isUsedServer,
            ),
        )

    } else if (result is Result.Failure) {
        // Disable the download button when there's an error
        viewState.setDownloadButtonState(state = DownloadButton.State.DISABLE)

        // Hide progress whatever the error is
        if (result.reason == "parsing_error") {
            // Both branches hide progress, so the outcome does not depend on the reason.
            viewState.toastError()
        } else {
            viewState.toastError()
        }

        // Track the error for analytics
        val args = mutableMapOf<String, Any>(
            "error_type" to result.reason,
            "domain" to extractDomain(url),
        )
        // Substring match, so any URL containing "instagram" gets the flag, including
        // non-Instagram hosts.
        if (url.contains("instagram")) {
            var isIgStory = false
            try {
                // The first path segment equals "stories", e.g. ".../stories/name/123" gives true.
                isIgStory = url.toUri().pathSegments.firstOrNull() == "stories"
            } catch (e: NullPointerException) {
            }
            // Stays false when parsing throws NullPointerException.
            args["is_ig_stories"] = isIgStory
        }
        // Copied to a read-only map before being passed to analytics.
        analytics.logEvent(key = "main_screen_link_error", params = args.toMap())
    }
}
