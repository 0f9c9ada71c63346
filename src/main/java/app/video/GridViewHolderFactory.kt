/*
 * Builds a GridViewHolder for the given parent, and the adapter registers it for VideoGridItem
 * rows.
 */
package app.video

import android.view.ViewGroup

object GridViewHolderFactory : (ViewGroup) -> GridViewHolder {
    override fun invoke(parent : ViewGroup) : GridViewHolder = GridViewHolder(
        parent
    )
}
