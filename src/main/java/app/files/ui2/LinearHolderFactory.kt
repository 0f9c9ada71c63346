/*
 * Singleton factory, registered by FilesAdapter, that builds a LinearFileViewHolder for the given
 * parent.
 */
package app.files.ui2

import android.view.ViewGroup

object LinearHolderFactory: Function1<ViewGroup, LinearFileViewHolder> {
    override fun invoke(parent: ViewGroup): LinearFileViewHolder {
        return LinearFileViewHolder(parent)
    }
}
