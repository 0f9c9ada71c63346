/*
 * Forwards a click to the view holder's callback, with type choosing the casts and bundle keys: 0
 * means a playlist row's menu button and sends action_show_menu true with item_position, any other
 * value means a file-list row and sends bundle_key_position.
 */
package app.playlist

import multitype.BaseViewHolder
import android.view.View
import androidx.core.os.bundleOf
import filemove.FileMoveToLinearViewObject
import filemove.LinearViewHolder

class ActionClickListener(
    private val viewHolder: BaseViewHolder<*>,
    private val item: Any,
    private val type: Int
) : View.OnClickListener {

    /**
     * A type that does not match the holder or item throws ClassCastException; a null callback
     * ignores the click.
     */
    override fun onClick(view: View) {
        // 0 — кнопка меню элемента плейлиста, иначе — элемент списка файлов
        when (type) {
            0 -> {
                val holder = viewHolder as PlaylistItemViewHolder
                val playlistItem = item as PlayListViewObject
                holder.callback?.invoke(
                    playlistItem,
                    bundleOf(
                        "action_show_menu" to true,
                        "item_position" to holder.position
                    )
                )
            }
            else -> {
                val holder = viewHolder as LinearViewHolder
                val fileItem = item as FileMoveToLinearViewObject
                holder.callback?.invoke(
                    fileItem,
                    bundleOf(
                        "bundle_key_position" to holder.position
                    )
                )
            }
        }
    }
}
