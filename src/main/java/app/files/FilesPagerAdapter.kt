package app.files

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
// staged: import app.audio.AudioFragment
import app.ui.images.ImagesFragment
import downloads.ui.DownloadsFragment
import ui.files.video.VideoFragment

class FilesPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Order here fixes tab indices: 0 downloads, 1 video, 2 images, 3 audio. Tab 0 also carries
     * the scan badge.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DownloadsFragment()
            // The audio page builds in its own job; until then it is an empty page.
            1 -> VideoFragment()
            2 -> ImagesFragment()
            // Any position outside 0..3 throws, so getItemCount must stay at 4.
            // staged: 3 -> AudioFragment()
            3 -> Fragment()
            else -> error("Wrong position")
        }
    }
}
