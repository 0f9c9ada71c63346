/*
 * Maps DividerViewObject and VariantViewObject to their holder factories in init, and hands
 * clickListener to AdapterDelegate.
 */
package app.variant

import android.os.Bundle
import multitype.AdapterDelegate

class VariantAdapter(clickListener: (Any, Bundle) -> Unit) : AdapterDelegate(clickListener) {

    init {
        typeRegistry.register(DividerViewObject::class, QualityDividerFactory)
        typeRegistry.register(VariantViewObject::class, QualityViewHolderFactory)
    }
}
