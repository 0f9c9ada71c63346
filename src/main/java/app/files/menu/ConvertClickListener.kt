/*
 * On a convert tap, this sends the item position under one fixed request key through the
 * presenter's view, then closes the menu.
 */
package app.files.menu

import android.view.View

/**
 * Слушатель на нажатие кнопки "Конвертация"
 */
internal class ConvertClickListener(private val dialog: FilesMenuDialog) : View.OnClickListener {
	override fun onClick(view: View) {
		dialog.presenter.run {
			val resultKey = "request_key_video_enable_convert_mode"
			getViewState().sendConvertModeRequest(position, resultKey)
			getViewState().close()
		}
	}
}
