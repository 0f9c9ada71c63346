package app.files.ui2

import app.files.allfiles.FileItemActions
import adapter.AdapterDelegate

/**
 * Each item class is mapped to the holder factory that can bind it, so every bound item must be
 * one of these two types.
 */
class FilesAdapter(itemClickFunction: FileItemActions.ItemClickFunction) : AdapterDelegate(itemClickFunction) {
    init {
        // The holders cast their data to these exact classes, so each registration must pair a
        // view object with its matching holder.
        holderFactories.register(AllFilesLinearViewObject::class, LinearHolderFactory)
        holderFactories.register(AllFilesGridViewObject::class, GridHolderFactory)
    }
}
