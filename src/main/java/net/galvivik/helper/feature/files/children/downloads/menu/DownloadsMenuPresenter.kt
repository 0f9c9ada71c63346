/*
 * Backs the context menu for one download. It reads a download id and an integer status from the
 * argument bundle, and when the first view attaches it tells the view which set of actions to show
 * for that status.
 */
package net.galvivik.helper.feature.files.children.downloads.menu

import android.os.Bundle

import app.files.menu2.DownloadsMenuView

import moxy.MvpPresenter

import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DownloadsMenuPresenter(
    val downloadsManager: DownloadsManager,
    args: Bundle
) : MvpPresenter<DownloadsMenuView>() {
    val downloadId = args.getLong("argument_id")
    /**
     * A missing key reads as 0, which selects the compact pause state below.
     */
    val status = args.getInt("argument_status")

    override fun onFirstViewAttach() {
        // Status codes passed by the downloads list
        when (status) {
            -1 -> viewState.showRetryState()
            0 -> viewState.showPauseStateCompact()
            1 -> viewState.hideAllActions()
            2 -> viewState.showPauseState()
            3 -> viewState.showResumeState()
            4 -> viewState.hideAllWithFirstDivider()
        }
    }
}
