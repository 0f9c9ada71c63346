/*
 * Gives BaseFilesFragment a FilesDownloadsPresenter from Koin; moxyPresenter creates it once
 * through that lambda and keeps it in Moxy's presenter store across fragment recreation.
 */
package app.ui.downloads

import app.files.allfiles.BaseFilesFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import org.koin.android.ext.android.get

/**
 * The old files screen's downloads tab (pager position 5), written from `TabPagerAdapter`'s call
 * like its documents tab: the file list of the public downloads folder.
 */
class DownloadsFragment : BaseFilesFragment() {
    override val presenter: FilesDownloadsPresenter by moxyPresenter { get<FilesDownloadsPresenter>() }
}
