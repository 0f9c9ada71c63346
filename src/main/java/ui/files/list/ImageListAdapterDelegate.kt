package ui.files.list

import adapter.AdapterDelegate
import app.grid.FilesGridFragment.FileItemClickFunction

/**
 * Adapter delegate that shows files as grid or linear image items.
 */
class ImageListAdapterDelegate(itemClickHandler: FileItemClickFunction) : AdapterDelegate(itemClickHandler) {

    /**
     * Each view object type maps to its own holder, so both layouts can share one list.
     */
    init {
        addDelegate<ImageGridViewObject>(::GridViewHolder)
        addDelegate<ImageLinearViewObject>(::LinearViewHolder)

        // Diffing goes through ImageListDiffCallback, so path is the identity key.
        useDiffUtil(::ImageListDiffCallback)
    }
}
