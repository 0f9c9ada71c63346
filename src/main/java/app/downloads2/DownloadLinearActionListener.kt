/*
 * Click listener that reports its bound linear item through DownloadLinearViewHolder.onItemClick
 * with click code 3, ignoring the clicked view.
 */
package app.downloads2

import android.view.View
import app.download.list.DownloadLinearViewObject as BrowserFragment

class DownloadLinearActionListener(
    private val holder: DownloadLinearViewHolder,
    private val item: BrowserFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        DownloadLinearViewHolder.onItemClick(holder, item, 3)
    }
}
