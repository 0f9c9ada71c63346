/*
 * Builds a GridViewHolder inside the given parent; the adapter registers it for grid items.
 */
package filemove

import android.view.ViewGroup

object GridHolderFactory : (ViewGroup) -> GridViewHolder {

    override fun invoke(parent: ViewGroup): GridViewHolder {
        return GridViewHolder(parent)
    }
}
