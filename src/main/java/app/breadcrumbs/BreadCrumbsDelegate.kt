/*
 * Registers BreadCrumbsViewHolder to render BreadCrumbsViewObject items and passes the config
 * callback unchanged to AdapterDelegate.
 */
package app.breadcrumbs

import android.os.Bundle
import multitype.AdapterDelegate

class BreadCrumbsDelegate(
    config: (Any, Bundle) -> Unit
) : AdapterDelegate(config) {
    init {
        typeRegistry.register(
            type = BreadCrumbsViewObject::class,
            factory = ::BreadCrumbsViewHolder
        )
    }
}
