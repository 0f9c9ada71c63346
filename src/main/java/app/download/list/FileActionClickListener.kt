package app.download.list

import android.view.View
import app.files.ui.GridItem
import app.files.ui.GridViewHolder

/** A tap on a video grid cell: reports the given click action (1, a tap) for its item. Written from its caller. */
internal class FileActionClickListener(
    private val holder: GridViewHolder,
    private val item: GridItem,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = holder.dispatchAction(item, action)
}
