/*
 * Opens the path carried in a search result bundle through the presenter's openPath, passing
 * false.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle

class SearchShowFileListener(
	private val presenter: AllFilesPresenter,
	private val bundle: Bundle,
) : () -> Unit {

	override fun invoke() {
		presenter.openPath(bundle.getString("result_key_search_show_file").orEmpty(), false)
	}
}
