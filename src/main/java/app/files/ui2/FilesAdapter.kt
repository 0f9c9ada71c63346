/*
 * Adapter that pairs each view-object class with the factory for its holder in typeRegistry,
 * passing the click callback to AdapterDelegate.
 */
package app.files.ui2

import android.os.Bundle
import multitype.AdapterDelegate

class FilesAdapter(itemClickFunction: (Any, Bundle) -> Unit) : AdapterDelegate(itemClickFunction) {
    init {
        typeRegistry.register(AllFilesLinearViewObject::class, LinearHolderFactory)
        typeRegistry.register(AllFilesGridViewObject::class, GridHolderFactory)
    }
}
