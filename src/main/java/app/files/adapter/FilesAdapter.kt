package app.files.adapter

import app.grid.FilesFragment
import base.AdapterDelegate

internal class FilesAdapter(fileItemClickFunction: FilesFragment.FileItemClickFunction) : AdapterDelegate(fileItemClickFunction) {

    /**
     * Each item class maps to its own holder factory, so items of other classes have no holder.
     */
    init {
        delegates.register<FileGridItem>(FilesGridHolderFactory)
        delegates.register<AudioLinearViewObject>(FilesListHolderFactory)
        setDiffCallbackFactory(ItemDiffCallbackFactory)
    }
}
