/*
 * Turns the given file items into either linear or grid view objects, based on the presenter's
 * current layout type. It emits them paired with a flag that is true only for the linear layout.
 * The file count, description, placeholder and video-or-image flag are computed for each item
 * during mapping, so the cost grows with the list size. The emitted pair has the same shape that
 * LayoutByTypeApplier.applyValue takes.
 */
package app.filemove

import app.grid.countFiles
import app.grid.getDescription
import app.grid.getPlaceholder
import app.helper.FileItem
import filemove.FileMoveToGridViewObject
import filemove.FileMoveToLinearViewObject
import kotlinx.coroutines.flow.FlowCollector
import app.layoutsort.LayoutType
import app.media.isVideoOrImageExtension as isVideoOrImage
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

class LayoutByTypeUpdater(
    private val presenter: FileMoveToPresenter,
    private val items: List<FileItem>,
) {

    suspend fun updateLayoutByType(collector: FlowCollector<Pair<List<Any>, Boolean>>) {
        // Only LINEAR picks the linear objects; any other layout type value, known or not, falls
        // through to the grid branch.
        val layoutByType = when (presenter.layoutType) {
            LayoutType.LINEAR -> Pair(
                items.map { path ->
                    FileMoveToLinearViewObject(
                        path = path.path,
                        name = path.name,
                        extension = path.extension,
                        size = path.size,
                        filesCount = path.path.countFiles(),
                        description = path.getDescription(presenter.context),
                        placeholder = path.extension.getPlaceholder(),
                        isVideoOrImage = path.extension.isVideoOrImage(),
                    )
                },
                true,
            )

            else -> Pair(
                items.map { path ->
                    FileMoveToGridViewObject(
                        path = path.path,
                        name = path.name,
                        extension = path.extension,
                        size = path.size,
                        filesCount = path.path.countFiles(),
                        description = path.getDescription(presenter.context),
                        placeholder = path.extension.getPlaceholder(),
                        isVideoOrImage = path.extension.isVideoOrImage(),
                    )
                },
                false,
            )
        }
        // Emits exactly one pair per call; an empty items list still emits an empty list with its
        // flag.
        collector.emit(layoutByType)
    }
}
