package app.files.convert

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.adapters.AdapterDelegate
import app.grid.BaseMediaFilesFragment
import app.files.ui.FilesAdapter
import app.convert.di.ConvertProgressFlow
import app.ui.showMessage
import removeduplicates.ui.RemoveDuplicatesClickListener
import ui.fragments.sendFragmentResult
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.video.VideoPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter
import org.koin.android.ext.android.get

class VideoConvertFragment : BaseMediaFilesFragment() {

    private val presenter: VideoPresenter by moxyPresenter { get() }

    override val presenterForBinding: BaseMediaPresenter
        get() = presenter

    override fun createAdapter(p: Function2<*, *, *>): AdapterDelegate {
        return FilesAdapter(p as BaseMediaFilesFragment.FileItemClickFunction)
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

    override fun setBannerVisible(isVisible: Boolean) {
        sendFragmentResult(
            bundleOf("bundle_key_banner_is_visible" to isVisible),
            this,
            "request_key_files_banner_visibility"
        )
    }

    override fun withFragmentManager(launcher: (FragmentManager) -> Unit) {
        launcher(parentFragmentManager)
    }

    override fun showErrorMessage(message: Int) {
        showMessage(message)
    }
    override fun showProgress(convertData: ConvertProgressFlow.ConvertData) {
        binding.progress.text = convertData.progress
        binding.percentProgress.text = convertData.percent
    }

}
