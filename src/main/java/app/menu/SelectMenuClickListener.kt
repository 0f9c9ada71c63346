/*
 * Handles the select button for two owners, chosen by mode. Mode 0 asks the file list to enter
 * select mode at this file's position. Any other mode logs an event and closes DisableAdsDialog.
 */
package app.menu

import android.view.View
import androidx.fragment.app.Fragment as y_2
import disableads.DisableAdsDialog

class SelectMenuClickListener(
    private val owner: y_2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // mode 0 — меню файлов, иначе — диалог отключения рекламы
        when (mode) {
            0 -> {
                val dialog = owner as FilesMenuDialog
                val presenter = dialog.presenter
                // Tab 1 is video, 2 images and 3 audio. For example, tabIndex 3 sends
                // request_key_audio_enable_select_mode, while any other tab sends an empty key.
                val requestKey = when (presenter.tabIndex) {
                    1 -> "request_key_video_enable_select_mode"
                    2 -> "request_key_images_enable_select_mode"
                    3 -> "request_key_audio_enable_select_mode"
                    else -> ""
                }
                presenter.viewState.sendPositionRequest(presenter.position, requestKey)
                presenter.viewState.close()
                // Logged after close is requested, still through the same presenter reference.
                presenter.analytics.logEvent("files_select", emptyMap())
            }
            else -> {
                val dialog = owner as DisableAdsDialog
                val presenter = dialog.presenter
                presenter.analytics.logEvent("subscription_disable_ads_close", emptyMap())
                presenter.viewState.close()
            }
        }
    }
}
