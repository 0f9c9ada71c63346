/*
 * Fragment that puts a convert button and a progress area on top of the BaseMediaFilesFragment
 * grid, with a VideoPresenter taken from Koin through moxyPresenter. createAdapter supplies the
 * grid's adapter. The overridden view methods let the presenter toggle loading, set the button
 * state, show conversion progress and errors, and lend a FragmentManager, as checkConvertEnable
 * does for the paywall.
 */
package app.files.convert

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import multitype.AdapterDelegate
import app.grid.BaseMediaFilesFragment
import files2.FilesDelegateAdapter as FilesAdapter
import app.grid.FileItemClickFunction
import app.convert.di.ConvertProgressFlow
import app.mediaplayer.showMediaPlayer as showMessage
import removeduplicates.ui.RemoveDuplicatesClickListener
import ui.fragments.sendResult as sendFragmentResult
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.video.VideoPresenter
import org.koin.android.ext.android.get

class VideoConvertFragment : BaseMediaFilesFragment() {

    override val presenter: VideoPresenter by moxyPresenter { get() }

    override fun createAdapter(p: FileItemClickFunction): AdapterDelegate {
        return FilesAdapter(p)
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.btnConvert.setOnClickListener(RemoveDuplicatesClickListener(this, 1))
    }

    override fun setLoading(isVisible: Boolean) {
        binding.llConverterProgress.isVisible = isVisible
    }

    override fun setButtonsEnabled(isVisible: Boolean, isEnabled: Boolean) {
        binding.btnConvert.run {
            this.isVisible = isVisible
            this.isEnabled = isEnabled
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Progress visibility is not drawn here: the flag goes out as a fragment result under the
        // banner request key, and whoever listens for that key decides what to show.
        sendFragmentResult(
            bundleOf("bundle_key_banner_is_visible" to isVisible),
            this,
            "request_key_files_banner_visibility"
        )
    }

    override fun withFragmentManager(launcher: (FragmentManager) -> Unit) {
        // The parent's manager is passed, so dialogs such as the paywall are hosted by the parent
        // rather than this fragment's child manager.
        launcher(parentFragmentManager)
    }

    override fun showErrorMessage(message: Int) {
        showMessage(message)
    }
    override fun showProgress(convertData: ConvertProgressFlow.ConvertData) {
        // Both texts are taken from ConvertData as they are, with no formatting here.
        binding.tvTitle.text = convertData.progress
        binding.tvSubtitle.text = convertData.percent
    }

}
