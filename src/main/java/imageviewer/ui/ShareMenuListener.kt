/*
 * Handles the share menu item: it reads the entry at the pager's current index from
 * presenter.images, parses it as a URI, and passes its path, or empty if absent, to sharePath.
 */
package imageviewer.ui

import android.view.MenuItem
import androidx.core.net.toUri
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity

internal class ShareMenuListener(private val activity: ImageViewerActivity) : MenuItem.OnMenuItemClickListener {

	override fun onMenuItemClick(item: MenuItem): Boolean {
		val presenter = activity.presenter
		val path = presenter.images[activity.binding.viewPagerImages.currentItem].toUri().path.orEmpty()
		presenter.viewState.sharePath(path)
		return true
	}

}
