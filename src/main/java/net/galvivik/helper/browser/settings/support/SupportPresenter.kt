package net.galvivik.helper.browser.settings.support

import android.content.ClipboardManager
import android.content.Context
import settings.ui.SetSettingStringUseCase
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
internal class SupportPresenter(
    private val context: Context,
    private val clipboardManager: ClipboardManager,
    private val supportInfoSource: SetSettingStringUseCase,
    private val stateRepository: ContentRepository,
) : MvpPresenter<FeedbackView>() {

    /**
     * Holds either an empty string or the latest non-empty text prefixed with a comma and space,
     * e.g. "abc" becomes ", abc".
     */
    private var supportInfoText: String = ""

    override fun onFirstViewAttach() {
        supportInfoSource
            .observeText()
            .onEach { text ->
                if (text.isNotEmpty()) {
                    supportInfoText = ", $text"
                }
            }
            .launchIn(presenterScope)

        stateRepository
            .observeMode()
            .onEach { selectionMode ->
                if (selectionMode == SelectionMode.NONE) {
                    viewState.onNoneMode()
                }
            }
            .launchIn(presenterScope)
    }
}
