/*
 * Video tab of the files screen. It gets its VideoPresenter from Koin through Moxy and implements
 * the base fragment's hooks for conversion progress, loading, selection and the adapter. The
 * convert button is wired in onViewCreated to a VideoActionClickListener, which reads the
 * selection from this fragment's presenter.
 */
package ui.files.video

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import multitype.AdapterDelegate
import app.convert.di.ConvertProgressFlow
import app.files.view.FilesFragment
import files2.FilesDelegateAdapter as FilesDelegationAdapter
import org.koin.android.ext.android.get
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.video.VideoPresenter
import ui.fragments.sendResult

class VideoFragment : FilesFragment() {

    val presenter by moxyPresenter {
        get<VideoPresenter>()
    }

    override fun showMessage(convertData: ConvertProgressFlow.ConvertData) {
        binding.tvTitle.text = convertData.progress
        binding.tvSubtitle.text = convertData.percent
    }

    /**
     * The loading state is not shown in this fragment. It is passed on through sendResult as a
     * boolean under the banner-visibility keys.
     */
    override fun setLoading(isLoading: Boolean) {
        sendResult(
            bundleOf(
                "bundle_key_banner_is_visible" to isLoading
            ),
            this,
            "request_key_files_banner_visibility"
        )
    }

    /**
     * The convert button shows while selection is on and is enabled only when selection is
     * available, so it can be visible but disabled.
     */
    override fun setSelectionState(isSelectionOn: Boolean, isSelectionAvailable: Boolean) {
        binding.btnConvert.isVisible = isSelectionOn
        binding.btnConvert.isEnabled = isSelectionAvailable
    }

    override fun createAdapter(clickHandler: (Any, Bundle) -> Unit): AdapterDelegate {
        return FilesDelegationAdapter(clickHandler)
    }

    override fun providePresenter(): BaseMediaPresenter {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConvert.setOnClickListener(VideoActionClickListener(VideoActionClickListener.ACTION_CONVERT, this))
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.llConverterProgress.isVisible = isVisible
    }
}
