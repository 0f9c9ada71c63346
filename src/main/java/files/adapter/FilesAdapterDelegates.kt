package files.adapter

import app.files.view.ItemClickHandler
import recycler.AdapterDelegate

class FilesAdapterDelegates(clickHandler: ItemClickHandler) :
    AdapterDelegate(clickHandler) {
    init {
        // Each row type is paired with the holder that draws it, so a new view object type needs
        // its own register call here.
        register(GridViewObject::class, ::GridViewHolder)
        register(AudioLinearViewObject::class, ::LinearViewHolder)

        setDiffCallback(::FilesDiffCallback)
    }
}
