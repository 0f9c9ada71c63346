/*
 * Builds a GridViewHolder for a parent; it is registered for SearchGridViewObject items.
 */
package search.ui

import android.view.ViewGroup

object GridViewHolderFactory : Function1<ViewGroup, GridViewHolder> {
    override fun invoke(parent: ViewGroup): GridViewHolder {
        return GridViewHolder(parent)
    }
}
