/*
 * TabLayoutMediator calls this strategy once for each pager page to set up the matching tab: the
 * tab gets the badged custom view, then a title chosen by its position from the fragment's
 * strings.
 */
package tabs

import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import files.FilesFragment

/**
 * Tabs of the old files screen: each gets the badged layout and the title of its page, in the
 * pager's order (all files, videos, audios, images, documents, downloads).
 */
class BrowserView(private val fragment: FilesFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.view_tab_badged)
        // Positions above 5 get no title, so only the first six pages have their tabs named.
        when (position) {
            0 -> tab.setText(fragment.getString(R.string.files_all_files))
            1 -> tab.setText(fragment.getString(R.string.files_videos))
            2 -> tab.setText(fragment.getString(R.string.files_audios))
            3 -> tab.setText(fragment.getString(R.string.files_images))
            4 -> tab.setText(fragment.getString(R.string.files_documents))
            5 -> tab.setText(fragment.getString(R.string.files_downloads))
        }
    }
}
