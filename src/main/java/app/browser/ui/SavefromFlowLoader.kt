package app.browser.ui

import net.galvivik.helper.browser.browser.BrowserPresenter

// --- browser/ui/SavefromFlowLoader.kt ---

internal suspend fun BrowserPresenter.savefromFlowLoader(url: String) =
    this.savefromUseCase.load(url)
