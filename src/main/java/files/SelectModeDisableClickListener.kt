/*
 * On click, picks a request key from the presenter's current tab and shows it as a message.
 */
package files

import android.view.View

internal class SelectModeDisableClickListener(
    private val fragment: FilesFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = fragment.presenter
        // Tabs 1 and 3 share the video key; any tab outside 0 to 5 gets the search key.
        val requestKey = when (presenter.currentTab) {
            0 -> "request_key_disable_select_mode_all_files"
            2 -> "request_key_audio_disable_select_mode"
            3, 1 -> "request_key_video_disable_select_mode"
            5 -> "request_key_disable_select_mode_downloads"
            4 -> "request_key_disable_select_mode_documents"
            else -> "request_key_search"
        }
        presenter.viewState.showMessage(requestKey)
    }
}
