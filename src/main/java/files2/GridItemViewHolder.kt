/*
 * Fills an inflated grid cell layout from a GridFileItem and turns touches on it into callback
 * events. bind sets texts, colours, the new badge and a Glide image that is centre-cropped with
 * rounded corners. It then attaches fresh click, long-click and menu listeners that hold this
 * holder and the item. Each listener calls notifyAction, which passes the item and a Bundle to the
 * holder's callback. The Bundle carries the ClickAction name for the numeric code and the holder's
 * position.
 */
package files2

import multitype.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.savefromNew.R
import ui.binding2.ItemFilesGridBinding
import util.AppUtils.setBackgroundColorRes as applyBackgroundColor
import util.AppUtils.applyTint
import toolbar.ClickAction
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation

class GridItemViewHolder(parent: ViewGroup) :
	BaseViewHolder<GridFileItem>(parent) {

	companion object {

		/**
		 * The numeric action codes come from the listeners: 1 for a tap on the cell, 2 for a long
		 * press, 3 for the menu icon.
		 */
		fun notifyAction(
			holder: GridItemViewHolder,
			item: GridFileItem,
			action: Int
		) {
			// If the holder has no callback set, the event is dropped without any effect.
			val listener = holder.callback ?: return
			val clickAction = ClickAction.nameOf(action)
			listener.invoke(
				item, bundleOf(
					"click_action" to clickAction,
					"item_position" to holder.position
				)
			)
		}
	}

	/**
	 * Adapts ItemFilesGridBinding.inflate to the function type that ViewBindingProperty is given.
	 */
	private object GridItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {
		override fun invoke(
			inflater: LayoutInflater,
			container: ViewGroup?,
			attachToRoot: Boolean
		): ItemFilesGridBinding =
			ItemFilesGridBinding.inflate(inflater, container, attachToRoot)
	}

	private val binding: ItemFilesGridBinding by ViewBindingProperty(GridItemInflater)

	override fun bind(item: GridFileItem) {
		item as GridFileItem
		with(binding) {
			// Two views take colours from the item: the root gets backgroundColor and the bottom
			// info strip gets infoBackgroundColor.
			applyBackgroundColor(item.backgroundColor, root)
			title.text = item.title
			description.text = item.firstSubtitle
			descriptionSize.text = item.secondSubtitle
			menu.setImageResource(item.actionIcon)
			menu.applyTint(item.actionColor)
			applyBackgroundColor(item.infoBackgroundColor, bottomInfo)
			badge.isVisible = item.isNew

			// MultiTransformation applies its steps in order, so the image is centre-cropped first
			// and then rounded with the app_corner_radius_xs dimension, in pixels.
			val options = MultiTransformation(
				CenterCrop(),
				RoundedCornersTransformation(
					context.resources.getDimensionPixelOffset(
						R.dimen.app_corner_radius_xs
					)
				)
			)

			// The file path is used as the image source and is loaded into the background view.
			Glide.with(context).load(item.path).transform(options)
				.into(binding.background)

			// Listeners are replaced on every bind, so a recycled holder reports the item it now
			// shows, not one it showed before.
			menu.setOnClickListener(GridMenuClickListener(this@GridItemViewHolder, item))
			root.setOnClickListener(GridItemClickListener(this@GridItemViewHolder, item))
			root.setOnLongClickListener(GridItemLongClickListener(this@GridItemViewHolder, item))
		}
	}
}
