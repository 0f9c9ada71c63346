/*
 * Sets up the files adapter so that FileGridItem values get grid holders, AudioLinearViewObject
 * values get linear holders, and list updates are diffed with FilesDiffCallback.
 */
package app.files.adapter

import app.grid.FileItemClickFunction
import multitype.AdapterDelegate

internal class FilesAdapter(fileItemClickFunction: FileItemClickFunction) : AdapterDelegate(fileItemClickFunction) {

    init {
        typeRegistry.register(FileGridItem::class, FilesGridHolderFactory)
        typeRegistry.register(AudioLinearViewObject::class, FilesListHolderFactory)
        setDiffCallback(ItemDiffCallbackFactory)
    }
}
