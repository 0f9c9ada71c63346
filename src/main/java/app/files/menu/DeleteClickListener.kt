/*
 * On a delete tap, this picks a request key from the presenter's tab index, opens the paths picker
 * with the item's single path, then closes the menu; tabs other than 0, 4 and 5 get an empty key.
 */
package app.files.menu

import android.view.View

/**
 * Слушатель на нажатие кнопки "Удалить"
 */
internal class DeleteClickListener(private val dialog: FilesMenuDialog) : View.OnClickListener {
	override fun onClick(view: View) {
		dialog.presenter.run {
			val resultKey = when (tabIndex) {
				0 -> "request_key_file_deleted_all_files"

				4 -> "request_key_file_deleted_documents"

				5 -> "request_key_file_deleted_downloads"

				else -> ""
			}

			getViewState().showPathsDialog(resultKey, listOf(path) as List<String>)
			getViewState().close()
		}
	}

}
