package app.breadcrumbs

import adapter.AdapterConfig
import adapter.AdapterDelegate

internal class BreadCrumbsDelegate(
    config: AdapterConfig
) : AdapterDelegate<BreadCrumbsViewHolder>(config) {
    /**
     * Binds BreadCrumbsViewObject items to BreadCrumbsViewHolder, built from the parent view
     * group.
     */
    init {
        register(
            clazz = BreadCrumbsViewObject::class,
            factory = ::BreadCrumbsViewHolder
        )
    }
}
