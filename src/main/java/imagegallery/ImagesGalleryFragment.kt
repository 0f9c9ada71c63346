/*
 * Shows image files in the shared media-files grid. It plugs an image adapter into the base
 * fragment and gets its presenter from Koin through Moxy. Most view callbacks are left empty, so
 * progress, loading, button-state and fragment-manager requests from the presenter have no visible
 * effect here.
 */
package imagegallery

import androidx.fragment.app.FragmentManager
import app.convert.di.ConvertProgressFlow.ConvertData
import ui.files.list.ImageListAdapterDelegate as ImagesAdapter
import multitype.AdapterDelegate
import app.grid.BaseMediaFilesFragment
import app.grid.FileItemClickFunction
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.files.children.images.ImagesPresenter
import org.koin.android.ext.android.get

class ImagesGalleryFragment : BaseMediaFilesFragment() {

    /**
     * The base fragment's click function is handed straight to the adapter, so item taps go back
     * through the base fragment.
     */
    override fun createAdapter(clickFunction: FileItemClickFunction): AdapterDelegate = ImagesAdapter(clickFunction)

    override fun showProgress(convertData: ConvertData) {

    }

    override fun setProgressVisible(isVisible: Boolean) {

    }

    /**
     * Errors are shown by opening the image viewer with an empty path list and the placeholder
     * text resource. When the fragment has no context, nothing is shown.
     */
    override fun showErrorMessage(placeholderTextRes: Int) {
        context?.let {
            val noFiles = emptyList<String>()
            startActivity(ImageViewerActivity.createIntent(it, noFiles, placeholderTextRes, true))
        }
    }

    override fun setButtonsEnabled(enabled: Boolean, enableSelectAll: Boolean) {

    }

    override fun withFragmentManager(callback: FragmentManager.() -> Unit) {

    }

    override fun setLoading(isLoading: Boolean) {

    }

    /**
     * Resolved lazily, so presenter must not be read before the fragment is attached.
     */
    override val presenter: ImagesPresenter by moxyPresenter { get() }

}
