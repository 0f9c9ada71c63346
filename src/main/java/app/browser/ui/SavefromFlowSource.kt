package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.receiveAsFlow

// --- browser/ui/SavefromFlowSource.kt ---

// The URL itself is not used; the presenter's event source is wrapped instead.
internal fun BrowserPresenter.savefromFlowSource(url: String) =
    eventChannel.receiveAsFlow()
