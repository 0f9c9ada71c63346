/*
 * Maps each row model class to the factory that builds its view holder, so one adapter serves both
 * grid and linear rows.
 */
package filemove

import android.os.Bundle
import multitype.AdapterDelegate

class FileMoveAdapter(itemClick: (Any, Bundle) -> Unit) : AdapterDelegate(itemClick) {

    init {
        typeRegistry.register(FileMoveToLinearViewObject::class, LinearHolderFactory)
        typeRegistry.register(FileMoveToGridViewObject::class, GridHolderFactory)
    }
}
