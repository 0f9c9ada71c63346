/*
 * Both ways out of the notice end in dismiss. A tap on the root goes through the presenter's view
 * state as a close command. A tap on a site icon reaches openUrl, which first hands the link to
 * the activity's MainViewModel. Koin builds the presenter inside moxyPresenter.
 */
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
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.helper.MainViewModel
import events.ShowMessageEvent
import ui.listeners.SocialLinksClickListener

/**
 * The notice shown over a YouTube video page whose media can't be had; a tap on it closes it, a
 * tap on a site's icon opens that site.
 */
class YtVideoNoticeDialog : MvpAppCompatDialogFragment(), YtVideoNoticeView {

    val presenter by moxyPresenter { get<YtVideoNoticePresenter>() }

    /**
     * Returning a style here makes the dialog use TooltipDialogStyle instead of the default dialog
     * theme.
     */
    override fun getTheme(): Int = R.style.TooltipDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_yt_video_notice, container, false)

    /**
     * activityViewModel gives the activity's instance, so the event reaches whatever observes it
     * there.
     */
    private val viewModel: MainViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener { presenter.viewState.close() }
        for (id in listOf(R.id.iv_facebook, R.id.iv_twitter, R.id.iv_instagram, R.id.iv_vimeo)) {
            // Each icon gets its own listener built the same way; the !! fails if the layout lacks
            // one of the ids.
            view.findViewById<View>(id)!!.setOnClickListener(SocialLinksClickListener(this, 1))
        }
    }

    /** The home page opens the site in the in-app browser (its ShowMessageEvent handler). */
    override fun openUrl(url: String) {
        viewModel.sendEvent(ShowMessageEvent(url))
        dismiss()
    }

    override fun close() {
        dismiss()
    }
}
