/*
 * Does for the FilesFragment in app.files what BrowserView does for the one in files, but with
 * four pages in a different order, and here downloads come first.
 */
package tabs

import app.files.FilesFragment
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab part of app/callbacks/FilesTabConfigurator (which also carries callbacks of SDKs the
 * build lacks): every tab gets the badged layout and the title of its page.
 */
class FilesTabConfigurator(val target: FilesFragment) : TabLayoutMediator.TabConfigurationStrategy {

  // Positions 0 to 3 are downloads, videos, images and audios. Any other position keeps the badged
  // layout with no text.
  override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
    val _this = target
    p0.setCustomView(R.layout.view_tab_badged)
    // p1 is the page position passed by the mediator. Titles are tied to positions, so reordering
    // the pages means reordering these cases.
    when (p1) {
      0 -> p0.setText(_this.getString(R.string.files_downloads))
      1 -> p0.setText(_this.getString(R.string.files_videos))
      2 -> p0.setText(_this.getString(R.string.files_images))
      3 -> p0.setText(_this.getString(R.string.files_audios))
    }
  }
}
