/*
 * Shows one FileGridItem in a grid cell and reports taps on it. bind fills in colors, texts, the
 * menu icon and the new badge. It then attaches three listeners, and each one calls dispatchAction
 * with its own code. dispatchAction sends the item to the holder's callback, along with a bundle
 * holding the action name and the holder position.
 */
package app.files.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import multitype.BaseViewHolder
import toolbar.ClickAction as ClickActionNames
import com.example.savefromNew.R
import ui.binding2.ItemFilesGridBinding
import util.AppUtils

internal class FilesGridViewHolder(parent: ViewGroup) : BaseViewHolder<FileGridItem>(parent) {

    private val bindingDelegate = ViewBindingProperty(FilesGridBindingInflater)
    /**
     * Reads the layout binding through the delegate built with FilesGridBindingInflater.
     */
    private val binding: ItemFilesGridBinding by bindingDelegate

    override fun bind(data: FileGridItem) {
        val item = data as FileGridItem
        AppUtils.setBackgroundColorRes(item.backgroundColor, binding.root)
        binding.title.text = item.title
        binding.description.text = item.firstSubtitle
        binding.descriptionSize.text = item.secondSubtitle
        binding.menu.setImageResource(item.actionIcon)
        AppUtils.setTint(binding.menu, item.actionColor)

        AppUtils.setBackgroundColorRes(item.bottomBackgroundColor, binding.bottomInfo)
        // The type icon is the audio drawable for every grid item, whatever the item holds.
        binding.type.setImageResource(R.drawable.ic_app_type_audio)
        // GONE rather than INVISIBLE, so a cell without the badge keeps no empty space for it.
        binding.badge.visibility = if (item.isNew) View.VISIBLE else View.GONE

        // New listeners are created on every bind, so a recycled holder reports the item it was
        // last bound to.
        binding.menu.setOnClickListener(GridMenuClickListener(this, item))
        binding.root.setOnClickListener(GridItemClickListener(this, item))
        binding.root.setOnLongClickListener(GridItemLongClickListener(this, item))
    }

    companion object {
        // action: 1 = item click, 2 = long click, 3 = menu click
        fun dispatchAction(holder: FilesGridViewHolder, item: FileGridItem, action: Int) {
            // If callback is null the click is dropped. Position is read when the click happens,
            // not when bind ran.
            holder.callback?.invoke(
                item,
                bundleOf(
                    "click_action" to ClickActionNames.nameOf(action),
                    "item_position" to holder.position
                )
            )
        }
    }
}
