/*
 * Forwards any toolbar menu click to the files presenter, using the id given at construction, and
 * always reports the click handled.
 */
package app.files

import android.view.MenuItem

internal class FilesMenuItemClickListener(
    private val fragment: FilesFragment,
    private val menuItemId: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.onToolbarMenuItemClick(menuItemId)
        return true
    }
}
