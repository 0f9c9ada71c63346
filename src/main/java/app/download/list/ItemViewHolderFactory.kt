/*
 * Creates a DownloadGridViewHolder for the parent; DownloadAdapter registers it for
 * DownloadGridViewObject items.
 */
package app.download.list

import android.view.ViewGroup
import app.downloads2.DownloadGridViewHolder

object ItemViewHolderFactory : (ViewGroup) -> DownloadGridViewHolder {

    override fun invoke(p1: ViewGroup): DownloadGridViewHolder {
        return DownloadGridViewHolder(p1)
    }
}
