package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter
import ug.y_2

// --- browser/ui/SavefromFlowSource.kt ---

// The URL itself is not used; the presenter's event source is wrapped instead.
internal fun BrowserPresenter.savefromFlowSource(url: String) =
    y_2(eventChannel)
