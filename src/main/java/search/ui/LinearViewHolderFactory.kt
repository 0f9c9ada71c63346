/*
 * Builds a LinearViewHolder for a parent; it is registered for SearchLinearViewObject items.
 */
package search.ui

import android.view.ViewGroup

object LinearViewHolderFactory : Function1<ViewGroup, LinearViewHolder> {
    override fun invoke(parent: ViewGroup): LinearViewHolder {
        return LinearViewHolder(parent)
    }
}
