/*
 * Fills in FilesFragment's hooks for the images page: providePresenter hands back the Koin-built
 * ImagesPresenter and createAdapter a FilesDelegateAdapter around the given click callback; the
 * remaining view callbacks do nothing here.
 */
package app.ui.images

import android.os.Bundle
import app.convert.di.ConvertProgressFlow
import app.files.view.FilesFragment
import files2.FilesDelegateAdapter
import moxy.ktx.moxyPresenter
import multitype.AdapterDelegate
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.images.ImagesPresenter
import org.koin.android.ext.android.get

/** The files screen's images page (page 2): FilesFragment's list with the images presenter and the file item adapter. */
class ImagesFragment : FilesFragment() {

    /**
     * Created once by moxyPresenter, so providePresenter always returns the same instance.
     */
    val presenter by moxyPresenter { get<ImagesPresenter>() }

    override fun createAdapter(onItemClick: (Any, Bundle) -> Unit): AdapterDelegate = FilesDelegateAdapter(onItemClick)

    override fun providePresenter(): BaseMediaPresenter = presenter

    override fun setLoading(loading: Boolean) {}

    override fun setSelectionState(isSelecting: Boolean, hasSelected: Boolean) {}

    override fun setProgressVisible(visible: Boolean) {}

    override fun showMessage(data: ConvertProgressFlow.ConvertData) {}
}
