package app.download.list

import android.view.View
import app.files.ui.LinearViewHolder
import app.files.ui.VideoLinearViewObject

/**
 * The menu icon of a video list row (kind 1, its caller's): reports the menu action (3) for its
 * item, as the grid cell's menu icon does. Written from its caller.
 */
internal class FileMenuClickListener(
    private val holder: LinearViewHolder,
    private val item: VideoLinearViewObject,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = holder.dispatchAction(item, 3)
}
