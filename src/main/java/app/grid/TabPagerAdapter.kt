/*
 * Supplies the six tab pages to a ViewPager2 as fresh fragments chosen by position;
 * FragmentStateAdapter asks for a page through createFragment when it needs one.
 */
package app.grid

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.files.allfiles.AllFilesFragment
import app.files.convert.VideoConvertFragment
import app.ui.downloads.DownloadsFragment
import documents.DocumentsFragment
import imagegallery.ImagesGalleryFragment
import ui.audio.AudioMediaFragment

class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must equal the number of cases in createFragment; any larger count reaches the throwing else
     * branch.
     */
    private val tabCount = 6

    override fun getItemCount(): Int = tabCount

    /**
     * Maps positions 0 to 5 in order to the files, convert, audio, images, documents and downloads
     * fragments.
     */
    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> AllFilesFragment()
            1 -> VideoConvertFragment()
            2 -> AudioMediaFragment()
            3 -> ImagesGalleryFragment()
            4 -> DocumentsFragment()
            5 -> DownloadsFragment()
            else -> throw IllegalStateException("Wrong position")
        }
    }

}
