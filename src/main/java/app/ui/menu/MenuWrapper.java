/*
 * Wraps compat menu items and submenus in MenuItemWrapper and SubMenuWrapper objects built with
 * the stored context, caching one wrapper per compat instance so repeated lookups return the same
 * object.
 */
package app.ui.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.CompactMap;
import compat.CompatMenuItem;
import compat.CompatSubMenu;

public abstract class MenuWrapper {
  /**
   * Both caches stay null until the first compat item or submenu arrives, so a menu with no compat
   * entries never allocates a map.
   */
  public CompactMap<CompatMenuItem, MenuItem> menuItemCache;
  public CompactMap<CompatSubMenu, SubMenu> subMenuCache;
  public final Context context;

  public MenuWrapper(Context context) {
    this.context = context;
  }

  // Each compat item is wrapped once; later calls return the cached wrapper.
  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (menuItem instanceof CompatMenuItem) {
      CompatMenuItem compatItem = (CompatMenuItem) menuItem;
      if (this.menuItemCache == null) {
        this.menuItemCache = new CompactMap<>();
      }

      MenuItem wrapped = this.menuItemCache.getOrDefault(compatItem, null);
      if (wrapped == null) {
        wrapped = new MenuItemWrapper(this.context, compatItem);
        this.menuItemCache.put(compatItem, wrapped);
      }

      return wrapped;
    } else {
      // Anything that is not a CompatMenuItem, including null, is returned unchanged.
      return menuItem;
    }
  }

  /**
   * Works like wrapMenuItem, keyed by CompatSubMenu in its own cache.
   */
  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof CompatSubMenu) {
      CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
      if (this.subMenuCache == null) {
        this.subMenuCache = new CompactMap<>();
      }

      SubMenu wrapped = this.subMenuCache.getOrDefault(compatSubMenu, null);
      if (wrapped == null) {
        wrapped = new SubMenuWrapper(this.context, compatSubMenu);
        this.subMenuCache.put(compatSubMenu, wrapped);
      }

      return wrapped;
    } else {
      return subMenu;
    }
  }
}
