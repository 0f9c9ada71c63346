/*
 * Casts one untyped target per callback method: toolbar menu clicks go to a FilesFragment
 * presenter, and device info changes go to a PlayerListener.
 */
package app.callbacks

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.my.target.n6
import files.FilesFragment
import player.PlayerListener
import util.ListenerSet

class DelegatingMenuListener(val target: Any):
  ListenerSet.Event,
  com.my.target.d2.a,
  Toolbar.OnMenuItemClickListener
{

  override fun onMenuItemClick(item: MenuItem): Boolean {
    val _this = target as FilesFragment
    _this.presenter.onMenuItemClicked(item.itemId)
    // Returning true marks the click as handled.
    return true
  }

  override fun a(p0: Boolean) {
    n6.a(target as n6, p0)
  }

  override fun invoke(p0: Any?) {
    (target as DeviceInfo).also { deviceInfo ->
      (p0 as PlayerListener).onDeviceInfoChanged(deviceInfo)
    }
  }

}
