package app.browser.ui

import android.os.Bundle
import net.galvivik.helper.browser.browser.BrowserPresenter

// --- browser/ui/FragmentResultReference.kt ---

/**
 * Opens the URL delivered with the "request_key_open_url" fragment result.
 */
internal fun BrowserPresenter.onFragmentResult(requestKey: String, result: Bundle) {
    // Other request keys are ignored. A missing "url" entry becomes an empty string and still
    // reaches openUrlOrSearch.
    if (requestKey == "request_key_open_url") {
        val url = result.getString("url") ?: ""
        openUrlOrSearch(url)
    }
}
