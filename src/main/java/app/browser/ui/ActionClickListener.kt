/*
 * Maps an integer action code to one click response, casting target to the type that code expects:
 * 0 sends a back press to a BrowserFragment's activity, 1 opens the paths dialog for a
 * FilesMenuDialog's file, and any other code closes an EntranceOfferDialog.
 */
package app.browser.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.menu.FilesMenuDialog
import ui.entranceoffer.EntranceOfferDialog

class ActionClickListener(@JvmField val target: Fragment, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // If target is not the type the code expects, the cast throws ClassCastException
                // on click.
                val fragment = target as BrowserFragment
                fragment.activity?.onBackPressed()
            }

            1 -> {
                val dialogFragment = target as FilesMenuDialog
                val presenter = dialogFragment.presenter
                presenter.viewState.showPathsDialog("", listOf(presenter.path))
                presenter.viewState.close()
            }

            else -> {
                val dialogFragment = target as EntranceOfferDialog
                dialogFragment.presenter.viewState.close()
            }
        }
    }
}
