/*
 * Forwards each submitted string to the presenter's event channel.
 */
package app.browser.ui

// --- browser/ui/UrlSubmitFunction.kt ---

class UrlSubmitFunction(private val fragment: BrowserFragment) : (String) -> Unit {
    override fun invoke(data: String) {
        val event = data
        // A refused trySend is ignored, so that event is dropped.
        fragment.presenter.eventChannel.trySend(event)
    }
}
