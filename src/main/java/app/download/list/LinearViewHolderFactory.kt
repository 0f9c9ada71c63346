/*
 * Creates a DownloadLinearViewHolder for the parent, registered for DownloadLinearViewObject
 * items.
 */
package app.download.list

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> DownloadLinearViewHolder {

    override fun invoke(p1: ViewGroup): DownloadLinearViewHolder {
        return DownloadLinearViewHolder(p1)
    }
}
