/*
 * Supplies the flow used to confirm a move: it checks availability of the last pending path when
 * changing the download path, and otherwise emits Unit once.
 */
package app.filemove

import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

class ConfirmMoveAction(private val presenter: FileMoveToPresenter, private val pendingPaths: ArrayDeque<String>) : (Unit) -> Any? {

    override fun invoke(it: Unit): Any? {
        val result: Any?
        if (presenter.isChangingDownloadPath) {
            // last() throws on an empty deque, so a path must already be pushed here.
            val s = pendingPaths.last()
            result = presenter.storagePaths.observePathAvailability(s)
        } else {
            val a = Unit
            result = flowOf(a)
        }
        return result
    }
}
