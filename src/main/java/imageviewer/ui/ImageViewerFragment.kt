/*
 * Shows one image in the pager. newInstance puts the URI string into the arguments, and onCreate
 * reads it back. onViewCreated then hands the URI to the injected DeleteSuccessDownloadUseCase and
 * loads it with Glide into the PhotoView. The fragment has to be built through newInstance.
 * Otherwise uri stays null, the use case is skipped, and Glide receives null.
 */
package imageviewer.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.downloads.DeleteSuccessDownloadUseCase
import util.AppUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.flow.launchIn
import net.galvivik.helper.feature.imageviewer.databinding.FragmentViewPagerImagesBinding
import org.koin.android.ext.android.inject

internal class ImageViewerFragment : Fragment() {

	private var uri: String? = null
	private val binding by viewBinding(FragmentViewPagerImagesBinding::bind)
	private val repository by inject<DeleteSuccessDownloadUseCase>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		uri = arguments?.getString(ARGUMENT_URI)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_view_pager_images, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Wraps the URI in a one-element set and collects the returned flow in lifecycleScope, so
		// collection ends when the fragment is destroyed.
		uri?.let { repository(setOf(it)).launchIn(lifecycleScope) }
		AppUtils.setBackgroundColorRes(android.R.color.background_dark, binding.imageViewImage)

		val photoView = view.findViewById<PhotoView>(R.id.image_view_image)!!
		Glide.with(this)
			.load(uri)
			.into(photoView)
	}

	companion object {

		private const val ARGUMENT_URI = "argument_uri"

		fun newInstance(uri: Uri): Fragment {
			return ImageViewerFragment().apply {
				// Stored as a string so it survives in the arguments when the fragment is
				// recreated.
				arguments = bundleOf(ARGUMENT_URI to uri.toString())
			}
		}
	}
}
