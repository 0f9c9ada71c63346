/*
 * Passes a bottom navigation view's menu selections to its selected listener, which is unpacked
 * into a NavigationBar and a two-argument action.
 */
package ui.navbar

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import functions.BinaryLambda
import handlers.ItemSelectedHandler
import net.galvivik.helper.lib.navbar.NavigationBar

class NavigationMenuListener(view: BottomNavigationView) :
    MenuBuilder.Callback
{

    val navigationBar: NavigationBarView = view

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = navigationBar.selectedListener
        if (listener != null) {
            val l      = listener as ItemSelectedHandler
            val nav    = l.first as NavigationBar
            val action = l.second as BinaryLambda
            // The second argument is true when the tapped item is already selected, for example
            // when the current tab is tapped again.
            action.invoke(item, (nav.selectedItemId == item.itemId))
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

}
