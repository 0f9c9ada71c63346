/*
 * Singleton factory, registered by FilesAdapter, that builds a GridFileViewHolder for the given
 * parent.
 */
package app.files.ui2

import android.view.ViewGroup

object GridHolderFactory : Function1<ViewGroup, GridFileViewHolder> {
    override fun invoke(parent: ViewGroup): GridFileViewHolder {
        return GridFileViewHolder(parent)
    }
}
