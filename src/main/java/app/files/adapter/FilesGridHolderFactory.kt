/*
 * Creates a grid view holder for the parent; the adapter registers it for FileGridItem.
 */
package app.files.adapter

import android.view.ViewGroup

internal object FilesGridHolderFactory : (ViewGroup) -> FilesGridViewHolder {
    override fun invoke(parent: ViewGroup): FilesGridViewHolder {
        return FilesGridViewHolder(parent)
    }
}
