package app.variant

import app.base.AdapterDelegate
import app.download.ui.ItemClickHandler

class VariantAdapter(clickListener: ItemClickHandler) : AdapterDelegate(clickListener) {

    /**
     * Each view-object class maps to the factory for its holder type.
     */
    init {
        registry.register(DividerViewObject::class, QualityDividerFactory)
        registry.register(VariantViewObject::class, QualityViewHolderFactory)
    }
}
