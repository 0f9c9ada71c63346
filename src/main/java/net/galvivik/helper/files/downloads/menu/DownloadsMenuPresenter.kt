package net.galvivik.helper.files.downloads.menu

import android.os.Bundle
import downloads.menu.ClickRemoveAction
import downloads.menu.DownloadsMenuView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/**
 * The menu options depend only on the status read from the bundle at construction.
 */
class DownloadsMenuPresenter(
    val downloadsService: DownloadsManager,
    bundle: Bundle
) : MvpPresenter<DownloadsMenuView>() {

    // Инициализация полей из аргументов
    val downloadId: Long = bundle.getLong("argument_id", 0)
    val status: Int = bundle.getInt("argument_status", 0)

    /**
     * Statuses -1 to 4 each pick one option set; any other value leaves the view untouched, and a
     * missing status counts as 0.
     */
    override fun onFirstViewAttach() {
        when (status) {
            -1 -> viewState.showRetryOption()
            0 -> viewState.showPauseOptionOnly()
            1 -> viewState.hideOptions()
            2 -> viewState.showPauseOption()
            3 -> viewState.showResumeOption()
            4 -> viewState.hideAllOptions()
        }
    }

    /**
     * Written from the fragment's remove click: removes the download and its row, then closes the
     * menu through ClickRemoveAction, as the pause options close it through theirs.
     */
    fun clickRemove() {
        downloadsService.observeSize(downloadId)
            .onCompletion(ClickRemoveAction(this)::invoke)
            .launchIn(presenterScope)
    }

}
