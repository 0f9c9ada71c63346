/*
 * Picks an action by type. Type 0 forwards owner and view to h7_2.b. Type 1 maps the clicked
 * view's id to a site URL and has the YtVideoNoticeDialog's view open it. Any other value closes
 * the SuccessSubscribedDialog.
 */
package ui.listeners

import android.view.View

import com.example.savefromNew.R
import com.my.target.h7_2

import ytnotice.YtVideoNoticeDialog
import ytnotice.YtVideoNoticeView
import successdialog.SuccessSubscribedDialog

internal class SocialLinksClickListener(
    private val owner: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> h7_2.b(owner as h7_2, v)
            1 -> {
                val presenter = (owner as YtVideoNoticeDialog).presenter
                // An id other than the four icons returns from onClick without opening anything.
                val value: String = when (v.id) {
                    R.id.iv_facebook -> "https://m.facebook.com"
                    R.id.iv_twitter -> "https://twitter.com"
                    R.id.iv_instagram -> "https://instagram.com"
                    R.id.iv_vimeo -> "https://vimeo.com"
                    else -> return
                }
                (presenter.viewState as YtVideoNoticeView).openUrl(value)
            }
            else -> (owner as SuccessSubscribedDialog).presenter.viewState.closeDialog()
        }
    }
}
