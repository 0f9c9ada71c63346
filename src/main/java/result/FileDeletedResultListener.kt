/*
 * Closes the image viewer through the presenter's view state whenever any fragment result arrives;
 * the request key and bundle are not read.
 */
package result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity

/**
 * Written from its one caller: when the delete dialog reports the shown image deleted, the image
 * viewer closes.
 */
class FileDeletedResultListener(private val activity: ImageViewerActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.presenter.viewState.closeScreen()
    }
}
