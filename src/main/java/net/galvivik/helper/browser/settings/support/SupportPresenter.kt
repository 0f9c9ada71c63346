/*
 * Backs the support screen by collecting two flows in presenterScope on first attach. Support info
 * text is cached with a leading separator for reading through supportInfoText. A NONE selection
 * mode tells the view to hide the purchase description. Any other mode leaves the view untouched.
 */
package net.galvivik.helper.browser.settings.support

import android.content.ClipboardManager
import android.content.Context
import settings.ui.SettingStringFlow
import ui.feedback.FeedbackView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.dialog.ContentRepository
import app.dialog.SelectionMode

/**
 * Presenter for the support screen
 */
class SupportPresenter(
    val context: Context,
    val clipboardManager: ClipboardManager,
    private val supportInfoSource: SettingStringFlow,
    private val stateRepository: ContentRepository,
) : MvpPresenter<FeedbackView>() {

    /**
     * Stays empty until the flow emits non-empty text. For example, "abc" becomes ", abc". Empty
     * emissions keep the previous value.
     */
    var supportInfoText: String = ""
        private set

    override fun onFirstViewAttach() {
        supportInfoSource
            .invoke()
            .onEach { text ->
                if (text.isNotEmpty()) {
                    supportInfoText = ", $text"
                }
            }
            .launchIn(presenterScope)

        stateRepository
            .selectionMode()
            .onEach { selectionMode ->
                if (selectionMode == SelectionMode.NONE) {
                    viewState.hidePurchaseDescription()
                }
            }
            .launchIn(presenterScope)
    }
}
