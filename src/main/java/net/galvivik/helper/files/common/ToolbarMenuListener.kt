/*
 * Handles toolbar menu results by the item id in the bundle. Delete and share open dialogs with a
 * copy of the selected paths under the request key given at construction, while select all and
 * unselect all rewrite selectedIds and then refresh toolbar and list.
 */
package net.galvivik.helper.files.common

import android.os.Bundle
import com.example.savefromNew.R

class ToolbarMenuListener(
    private val presenter: BaseMediaPresenter,
    private val requestKey: String
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        // A missing id reads as 0 and matches no branch, so nothing happens.
        val itemId = it.getInt("bundle_key_item_id")

        when (itemId) {
            // The view's showPathsDialog is its delete dialog (its view state's showDeleteDialog)
            // and showDeleteDialog its sharing one, so each action calls the other name.
            R.id.action_delete -> {
                presenter.viewState
                    .showPathsDialog(requestKey, presenter.selectedIds.toList())
            }
            R.id.action_select_all -> {
                // Clearing first drops ids no longer in files; the new set holds every path in
                // files, including ones shown only as downloads.
                presenter.selectedIds.clear()
                presenter.selectedIds.addAll(presenter.files.map { file -> file.path })
                presenter.updateToolbar()
                presenter.pushItems()
            }
            R.id.action_share -> {
                presenter.viewState.showDeleteDialog(requestKey, presenter.selectedIds.toList())
            }
            R.id.action_unselect_all -> {
                presenter.selectedIds.clear()
                presenter.updateToolbar()
                presenter.pushItems()
            }
        }
    }
}
