/*
 * Every toolbar item id is forwarded unfiltered, so unknown ids also reach onToolbarMenuItemClick,
 * and the presenter decides what each one does.
 */
package listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.files.FilesFragment

/**
 * Toolbar menu clicks of the new files screen: every item id goes to the presenter, and true marks
 * the click handled.
 */
class ToolbarMenuListener(private val fragment: FilesFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.onToolbarMenuItemClick(item.itemId)
        return true
    }
}
