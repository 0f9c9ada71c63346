/*
 * Backs the image pager with one ImageViewerFragment per URI string, each built through
 * newInstance.
 */
package imageviewer.ui

import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class ImageAdapter(activity: FragmentActivity, private val uris: List<String>) :
	FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

	override fun getItemCount(): Int = uris.size

	override fun createFragment(position: Int): Fragment {
		// A position at or past the list size, such as position 3 with three URIs, gets Uri.EMPTY
		// instead of an out-of-range read.
		val uri = if (uris.size > position) uris[position].toUri() else Uri.EMPTY
		return ImageViewerFragment.newInstance(uri)
	}
}
