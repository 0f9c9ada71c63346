/*
 * Shows audio files through the shared FilesFragment screen. Moxy keeps an AudioPresenter resolved
 * from Koin under a fixed tag, and a FilesAdapterDelegates adapter renders the list.
 */
package app.audio

import app.files.view.FilesFragment
import app.convert.di.ConvertProgressFlow
import files.adapter.FilesAdapterDelegates
import android.os.Bundle
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.getKoin
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.audio.AudioPresenter

class AudioFragment : FilesFragment() {

    // The tag is built as the presenter class name followed by ".presenter"
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        AudioPresenter::class.java.name + ".presenter"
    ) { getKoin().get<AudioPresenter>() }

    /**
     * Hands the delegated AudioPresenter to the base class as a BaseMediaPresenter, so it is the
     * same instance Moxy keeps under the tag.
     */
    override fun providePresenter(): BaseMediaPresenter = presenter

    /**
     * The click callback is passed straight to the adapter.
     */
    override fun createAdapter(onItemClick: (Any, Bundle) -> Unit) =
        FilesAdapterDelegates(onItemClick)

    override fun setSelectionState(selection: Boolean, visible: Boolean) {}

    override fun setProgressVisible(visible: Boolean) {}

    override fun setLoading(loading: Boolean) {

    }

    override fun showMessage(convertData: ConvertProgressFlow.ConvertData) {}

}
