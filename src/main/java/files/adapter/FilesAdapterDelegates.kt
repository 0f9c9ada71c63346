/*
 * Registers GridViewObject rows to GridViewHolder and AudioLinearViewObject rows to
 * LinearViewHolder, then sets FilesDiffCallback as the diff factory.
 */
package files.adapter

import android.os.Bundle
import multitype.AdapterDelegate

class FilesAdapterDelegates(clickHandler: (Any, Bundle) -> Unit) :
    AdapterDelegate(clickHandler) {
    init {
        typeRegistry.register(GridViewObject::class, ::GridViewHolder)
        typeRegistry.register(AudioLinearViewObject::class, ::LinearViewHolder)

        setDiffCallback(::FilesDiffCallback)
    }
}
