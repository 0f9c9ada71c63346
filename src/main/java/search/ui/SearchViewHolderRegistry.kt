/*
 * Maps each search view-object class to its holder factory and passes the click callback on to
 * AdapterDelegate.
 */
package search.ui

import android.os.Bundle
import multitype.AdapterDelegate

class SearchViewHolderRegistry(
    clickListener: (Any, Bundle) -> Unit
) : AdapterDelegate(clickListener) {

    init {
        typeRegistry.register(SearchLinearViewObject::class, LinearViewHolderFactory)
        typeRegistry.register(SearchGridViewObject::class, GridViewHolderFactory)
    }
}
