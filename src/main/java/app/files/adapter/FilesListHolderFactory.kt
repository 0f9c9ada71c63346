/*
 * Creates a linear view holder for the parent; the adapter registers it for AudioLinearViewObject.
 */
package app.files.adapter

import android.view.ViewGroup

internal object FilesListHolderFactory : (ViewGroup) -> FilesLinearViewHolder {
    override fun invoke(parent: ViewGroup): FilesLinearViewHolder {
        return FilesLinearViewHolder(parent)
    }
}
