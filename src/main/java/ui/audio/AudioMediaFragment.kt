/*
 * Shows audio files in the shared media grid, taking its AudioPresenter from Koin through Moxy and
 * rendering items with FilesAdapter. Most of the view callbacks are left as no-ops.
 */
package ui.audio

import androidx.fragment.app.FragmentManager
import app.grid.BaseMediaFilesFragment
import app.grid.FileItemClickFunction
import app.mediaplayer.showMediaPlayer
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.audio.AudioPresenter
import org.koin.android.ext.android.get
import multitype.AdapterDelegate
import app.files.adapter.FilesAdapter
import app.convert.di.ConvertProgressFlow

internal class AudioMediaFragment : BaseMediaFilesFragment() {

    /**
     * Moxy creates the presenter once and keeps it across configuration changes, so Koin is asked
     * only on first creation.
     */
    override val presenter: AudioPresenter by moxyPresenter {
        get<AudioPresenter>()
    }

    override fun createAdapter(
        clickFunction: FileItemClickFunction,
    ): AdapterDelegate = FilesAdapter(clickFunction)

    override fun showProgress(convertData: ConvertProgressFlow.ConvertData) {
    }

    override fun setLoading(visible: Boolean) {
    }

    override fun setProgressVisible(visible: Boolean) {
    }

    /**
     * The id goes to showMediaPlayer rather than being shown as a message.
     */
    override fun showErrorMessage(id: Int) {
        showMediaPlayer(id)
    }

    override fun setButtonsEnabled(poll: Boolean, convert: Boolean) {
    }

    override fun withFragmentManager(launcher: (FragmentManager) -> Unit) {
    }
}
