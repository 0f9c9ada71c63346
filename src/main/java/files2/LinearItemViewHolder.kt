/*
 * Fills an inflated list row layout from a LinearFileItem and turns touches on it into callback
 * events. bind sets texts, the background colour, the menu icon and its tint, the new badge and a
 * rounded Glide thumbnail. It then attaches fresh listeners built with action 0, which routes them
 * back to this holder. notifyAction passes the item to the holder's callback with a Bundle holding
 * the ClickAction name and the holder's position.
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
import ui.binding2.ItemFilesLinearBinding
import util.AppUtils.setBackgroundColorRes as applyBackgroundColor
import util.AppUtils.applyTint
import toolbar.ClickAction
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation

class LinearItemViewHolder(parent: ViewGroup) :
	BaseViewHolder<LinearFileItem>(parent) {

	companion object {

		/**
		 * Action codes arrive from the listeners: 1 for a row tap, 2 for a long press, 3 for the
		 * menu icon.
		 */
		fun notifyAction(
			holder: LinearItemViewHolder,
			item: LinearFileItem,
			action: Int
		) {
			// If no callback is set, the event is dropped without any effect.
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
	 * Adapts ItemFilesLinearBinding.inflate to the function type that ViewBindingProperty is
	 * given.
	 */
	private object LinearItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {
		override fun invoke(
			inflater: LayoutInflater,
			container: ViewGroup?,
			attachToRoot: Boolean
		): ItemFilesLinearBinding =
			ItemFilesLinearBinding.inflate(inflater, container, attachToRoot)
	}

	private val binding: ItemFilesLinearBinding by ViewBindingProperty(LinearItemInflater)

	override fun bind(item: LinearFileItem) {
		item as LinearFileItem
		with(binding) {
			applyBackgroundColor(item.backgroundColor, root)
			title.text = item.title
			description.text = item.firstSubtitle
			descriptionSize.text = item.secondSubtitle
			menu.setImageResource(item.actionIcon)
			menu.applyTint(item.actionColor)
			badge.isVisible = item.isNew

			// The image is centre-cropped first and then rounded with the app_corner_radius_xs
			// dimension, in pixels.
			val options = MultiTransformation(
				CenterCrop(),
				RoundedCornersTransformation(
					context.resources.getDimensionPixelOffset(
						R.dimen.app_corner_radius_xs
					)
				)
			)

			// The file path is used as the image source and is loaded into the type view.
			Glide.with(context).load(item.path).transform(options)
				.into(binding.type)

			// The 0 makes the shared listeners call this holder's notifyAction rather than the
			// download holder's handler. Listeners are replaced on every bind, so a recycled row
			// reports its current item.
			menu.setOnClickListener(LinearMenuClickListener(this@LinearItemViewHolder, item, 0))
			root.setOnClickListener(LinearItemClickListener(this@LinearItemViewHolder, item, 0))
			root.setOnLongClickListener(LinearItemLongClickListener(this@LinearItemViewHolder, item))
		}
	}
}
