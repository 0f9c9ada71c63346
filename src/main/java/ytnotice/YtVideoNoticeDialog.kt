package ytnotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.browser.notice.video.YtVideoNoticePresenter
import org.koin.android.ext.android.get

/**
 * The notice shown over a YouTube video page whose media can't be had; a tap on it closes it.
 */
class YtVideoNoticeDialog : MvpAppCompatDialogFragment(), YtVideoNoticeView {

    val presenter by moxyPresenter { get<YtVideoNoticePresenter>() }

    override fun getTheme(): Int = R.style.TooltipDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_yt_video_notice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener { presenter.viewState.close() }
    }

    override fun close() {
        dismiss()
    }
}
