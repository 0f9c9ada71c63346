package ui.files.list

import android.os.Bundle
import multitype.AdapterDelegate

/**
 * Adapter delegate that shows files as grid or linear image items.
 */
class ImageListAdapterDelegate(itemClickHandler: (Any, Bundle) -> Unit) : AdapterDelegate(itemClickHandler) {

    /**
     * Each view object type maps to its own holder, so both layouts can share one list.
     */
    init {
        typeRegistry.register(ImageGridViewObject::class, ::GridViewHolder)
        typeRegistry.register(ImageLinearViewObject::class, ::LinearViewHolder)

        // Diffing goes through ImageListDiffCallback, so path is the identity key.
        setDiffCallback(::ImageListDiffCallback)
    }
}
