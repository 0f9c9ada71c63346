/*
 * Picks an action by type across three owners. Type 0 forwards to d_2.a. Type 1 reads the
 * clipboard through HomeFragment's presenter and either opens a link or shows an invalid-link
 * toast. Any other value calls showBuffering on MediaPlayerFragment's view state.
 */
package ui.listeners

import android.content.ClipboardManager
import android.view.View

import com.my.target.d_2

import net.galvivik.helper.browser.home.HomePresenter

import app.home.presenter.HomeFragment
import app.player.MediaPlayerFragment

internal class HomeClickListener(
    private val owner: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> d_2.a(owner as d_2, v)
            1 -> {
                val presenter: HomePresenter = (owner as HomeFragment).presenter
                val clipboard: ClipboardManager = presenter.clipboardManager
                // Only trimmed clipboard text that starts with http:// or https:// is opened
                val str: String = if (clipboard.primaryClipDescription == null) {
                    ""
                } else {
                    // Only the first clip item is read; a missing clip, item or text becomes an
                    // empty string, which fails the prefix check below.
                    val str2 = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                    str2.trim()
                }.toString()
                if (str.startsWith("http://", false) || str.startsWith("https://", false)) {
                    presenter.openLink(str)
                } else {
                    presenter.viewState.showInvalidLinkToast()
                }
            }
            else -> (owner as MediaPlayerFragment).presenter.viewState.showBuffering()
        }
    }
}
