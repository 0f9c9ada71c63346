package search.ui

import adapter.AdapterDelegate
import search.SearchAdapter.SearchItemClickFunction

class SearchViewHolderRegistry(
    clickListener: SearchItemClickFunction
) : AdapterDelegate(clickListener) {

    /**
     * Each view object class maps to one holder factory, so a new item type needs its own
     * registration here.
     */
    init {
        factories.register(SearchLinearViewObject::class, LinearViewHolderFactory)
        factories.register(SearchGridViewObject::class, GridViewHolderFactory)
    }
}
