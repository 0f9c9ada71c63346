/*
 * Handles the share button for two owners, chosen by mode. Mode 0 opens the sharing dialog for
 * this file's path and closes the menu. Any other mode opens the paywall from DisableAdsDialog and
 * closes that dialog.
 */
package app.menu

import android.view.View
import androidx.fragment.app.Fragment as y_2
import androidx.lifecycle.lifecycleScope
import app.dialog.ContentRepository
import disableads.DisableAdsDialog
import org.koin.android.ext.android.get

class ShareMenuClickListener(
    private val owner: y_2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // mode 0 — меню файлов, иначе — диалог отключения рекламы
        when (mode) {
            0 -> {
                val dialog = owner as FilesMenuDialog
                val presenter = dialog.presenter
                // Media tabs use keys that turn select mode off; for example, tabIndex 1 gives
                // request_key_video_disable_select_mode. Other tabs fall back to
                // request_key_share.
                val requestKey = when (presenter.tabIndex) {
                    1 -> "request_key_video_disable_select_mode"
                    2 -> "request_key_images_disable_select_mode"
                    3 -> "request_key_audio_disable_select_mode"
                    else -> "request_key_share"
                }
                // The path list always holds one entry here, the presenter's path, and
                // FilesMenuDialog opens SharingDialogFragment with it.
                presenter.viewState.showPathListDialog(requestKey, listOf(presenter.path))
                presenter.viewState.close()
            }
            else -> {
                // A non-zero mode requires a DisableAdsDialog owner, since any other owner makes
                // this cast throw ClassCastException.
                val dialog = owner as DisableAdsDialog
                val presenter = dialog.presenter
                // The paywall logs its source and opens over the screen once this dialog is gone.
                dialog.get<ContentRepository>().showPaywall(dialog.parentFragmentManager, dialog.requireActivity().lifecycleScope, "subscription_disable_ads_click")
                presenter.viewState.close()
            }
        }
    }
}
