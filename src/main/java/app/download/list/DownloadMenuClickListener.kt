package app.download.list

import android.view.View
import app.files.ui.LinearViewHolder
import app.files.ui.VideoLinearViewObject

/** A tap on a video list row: reports the given click action (1, a tap) for its item. Written from its caller. */
internal class DownloadMenuClickListener(
    private val holder: LinearViewHolder,
    private val item: VideoLinearViewObject,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = holder.dispatchAction(item, action)
}
