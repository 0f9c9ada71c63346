/*
 * Fills an inflated files-list row from an AudioLinearViewObject and sends taps back to the
 * holder's callback. bind sets the texts, icons and tints, then attaches menu, click and
 * long-click listeners that get this holder and the item. reportClick is the shared path by which
 * an action reaches the callback as a bundle.
 */
package app.files.adapter

import toolbar.ClickAction as ClearHistoryAction
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import multitype.BaseViewHolder
import com.example.savefromNew.R
import ui.binding2.ItemFilesLinearBinding
import util.AppUtils

class FilesLinearViewHolder(parent: ViewGroup) : BaseViewHolder<AudioLinearViewObject>(parent) {

    val binding by ViewBindingProperty(ItemFilesLinearBinding::inflate)

    /**
     * Every bind replaces the listeners, so a recycled holder reports the item it now shows.
     */
    override fun bind(item: AudioLinearViewObject) {

        AppUtils.setBackgroundTint(item.backgroundColor, binding.root)
        binding.title.text = item.title
        binding.description.text = item.firstSubtitle
        binding.descriptionSize.text = item.secondSubtitle
        binding.menu.setImageResource(item.actionIcon)
        AppUtils.setTint(binding.menu, item.actionColor)
        binding.type.setImageResource(R.drawable.ic_app_type_audio)
        binding.badge.isVisible = item.isNew
        binding.menu.setOnClickListener(ListMenuClickListener(this, item))
        binding.root.setOnClickListener(ListItemClickListener(this, item))
        binding.root.setOnLongClickListener(ListItemLongClickListener(this, item))
    }

    companion object {

        @JvmStatic
        fun reportClick(
            holder: FilesLinearViewHolder,
            data: AudioLinearViewObject,
            action: Int
        ) {

            // Does nothing when no callback is set. Otherwise the bundle carries the action's name
            // and the holder's current position.
            holder.callback?.invoke(
                data, bundleOf(
                    "click_action" to ClearHistoryAction.nameOf(action),
                    "item_position" to holder.position
                )
            )
        }
    }
}
