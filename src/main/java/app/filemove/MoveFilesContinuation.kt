package app.filemove

import app.media.updateMediaDataPath
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import java.io.File
import kotlin.jvm.internal.Ref

class MoveFilesContinuation(
    private val presenter: FileMoveToPresenter,
    private val paths: ArrayDeque<String>,
    private val target: Ref.ObjectRef<File>,
) {

    // Moves every selected file into the last folder of the path stack, then emits once; a folder
    // picker (choosing the download folder) moves nothing.
    suspend fun run(collector: FlowCollector<Unit>) {
        val pendingPaths = if (presenter.isChangingDownloadPath) emptyList() else presenter.selectedPaths
        val results = ArrayList<Unit>(pendingPaths.size)
        for (s in pendingPaths) {
            val file = File(s)
            // With an empty path stack the target is not updated, so a file is renamed to whatever
            // target already holds.
            val isNotEmpty = !paths.isEmpty()
            if (isNotEmpty) {
                target.element = File(paths.last(), file.name)
            }
            try {
                // A failed rename is skipped, so it is neither scanned nor counted.
                if (!file.renameTo(target.element)) continue
                val movedFile = target.element
                val context = presenter.context
                val path = file.path
                movedFile.updateMediaDataPath(context, path)
            } catch (e: SecurityException) {
                presenter.viewState.close()
            } catch (e: NullPointerException) {
                presenter.viewState.close()
            }
            results.add(Unit)
        }
        // Exactly one Unit is emitted after all files, even if every one failed.
        collector.emit(Unit)
    }
}
