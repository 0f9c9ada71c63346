package filemove

import app.filemove.ItemClickReference
import base.AdapterDelegate

class FileMoveAdapter(itemClick: ItemClickReference) : AdapterDelegate(itemClick) {

    /**
     * Each item class maps to its holder factory; unregistered item types have no holder.
     */
    init {
        registry.register(FileMoveToLinearViewObject::class, LinearHolderFactory)
        registry.register(FileMoveToGridViewObject::class, GridHolderFactory)
    }
}
