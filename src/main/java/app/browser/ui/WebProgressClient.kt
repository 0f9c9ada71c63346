package app.browser.ui

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

// --- browser/ui/WebProgressClient.kt ---

/**
 * WebChromeClient subclass that receives progress updates from a WebView.
 *
 * Responsibilities:
 * - Shows/hides the progress bar based on loading progress
 * - Fills the empty toolbar URL text with the WebView URL
 *   (syncs with the currentUrl state)
 */
class WebProgressClient(
    private val fragment: BrowserFragment
) : WebChromeClient() {

    /**
     * Runs for every progress step, so the URL sync and bar update repeat until the page reaches
     * 100.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Guard: ignore callbacks if fragment is no longer attached
        if (!fragment.isAdded) return

        // If toolbar URL is empty, sync it with the WebView URL
        if (fragment.binding.etUrl.text.toString().isEmpty()) {
            // A null WebView URL becomes an empty string, which leaves the field empty and retries
            // the sync next callback.
            fragment.currentUrl = fragment.binding.wvContent.url ?: ""
            fragment.binding.etUrl.setText(fragment.currentUrl)
        }

        // Update progress bar: show it while loading, hide when complete (100%)
        fragment.binding.progressBar.apply {
            // Shown on every update first, so a new load after completion makes the bar visible
            // again.
            visibility = View.VISIBLE
            progress = newProgress
            if (newProgress == 100) {
                // Hidden only at exactly 100; a load that stops short leaves the bar visible.
                visibility = View.GONE
            }
        }
    }
}
