/*
 * Forwards every toolbar item id unfiltered to handleToolbarAction, which decides what each id
 * does, unknown ones included.
 */
package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import files.FilesFragment

/**
 * Toolbar menu clicks of the old files screen: the item id goes to the presenter, and true marks
 * the click handled.
 */
class ToolbarMenuItemListener(private val fragment: FilesFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.handleToolbarAction(item.itemId)
        return true
    }
}
