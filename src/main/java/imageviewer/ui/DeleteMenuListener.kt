/*
 * Handles the delete menu item: it takes the page shown in the activity's ViewPager2, reads the
 * same index from presenter.images, and passes that URI to deleteImage.
 */
package imageviewer.ui

import android.view.MenuItem
import androidx.core.net.toUri
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity

internal class DeleteMenuListener(private val activity: ImageViewerActivity) : MenuItem.OnMenuItemClickListener {

	override fun onMenuItemClick(item: MenuItem): Boolean {
		val presenter = activity.presenter
		val uri = presenter.images[activity.binding.viewPagerImages.currentItem].toUri()
		presenter.viewState.deleteImage(uri)
		// Returning true marks the click as consumed.
		return true
	}
}
