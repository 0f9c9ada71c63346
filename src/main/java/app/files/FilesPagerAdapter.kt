/*
 * Supplies the files pager with four fixed pages: downloads, video, images and audio. Their
 * positions match the tab indices used elsewhere, such as tab 0 carrying the badge.
 */
package app.files

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.audio.AudioFragment
import app.ui.images.ImagesFragment
import downloads.ui.DownloadsFragment
import ui.files.video.VideoFragment

class FilesPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DownloadsFragment()
            1 -> VideoFragment()
            2 -> ImagesFragment()
            3 -> AudioFragment()
            else -> error("Wrong position")
        }
    }
}
