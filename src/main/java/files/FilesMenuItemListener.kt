/*
 * Passes the fixed action id to the presenter on any menu click and reports it handled.
 */
package files

import android.view.MenuItem

internal class FilesMenuItemListener(
    private val fragment: FilesFragment,
    private val actionId: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        fragment.presenter.handleToolbarAction(actionId)
        return true
    }
}
