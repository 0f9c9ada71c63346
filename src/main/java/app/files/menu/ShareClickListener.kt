/*
 * On a share tap, this maps the presenter's tab index to a request key: tabs 0 to 5 get their own
 * key, and any other index gets the general share key. It then opens the sharing dialog with the
 * item's path and closes the menu.
 */
package app.files.menu

import android.view.View

/**
 * Слушатель на нажатие кнопки "Поделиться"
 */
internal class ShareClickListener(private val dialog: FilesMenuDialog) : View.OnClickListener {
	override fun onClick(view: View) {
		dialog.presenter.run {
			val resultKey = when (tabIndex) {
				0 -> "request_key_disable_select_mode_all_files"

				1 -> "request_key_video_disable_select_mode"

				2 -> "request_key_audio_disable_select_mode"

				3 -> "request_key_images_disable_select_mode"

				4 -> "request_key_disable_select_mode_documents"

				5 -> "request_key_disable_select_mode_downloads"

				else -> "request_key_share"
			}

			getViewState().showMoveDialog(resultKey, listOf(path) as List<String>)
			getViewState().close()
		}
	}
}
