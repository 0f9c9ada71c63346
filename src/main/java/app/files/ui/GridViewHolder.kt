package app.files.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import multitype.BaseViewHolder
import toolbar.ClickAction as ClickActions
import com.example.savefromNew.R
import util.AppUtils.setBackgroundTint as applyBackground
import util.AppUtils.applyTint

class GridViewHolder(
	parent: ViewGroup
) : BaseViewHolder<GridItem>(parent) {

	val binding: ui.binding2.ItemFilesGridBinding by ViewBindingProperty(ui.binding2.ItemFilesGridBinding::inflate)

	override fun bind(item: GridItem) {
		// Throws ClassCastException if the adapter routes any other type here.
		val gridItem = item as GridItem
		applyBackground(gridItem.backgroundColor, binding.root)
		binding.title.text = gridItem.title
		binding.description.text = gridItem.firstSubtitle
		binding.descriptionSize.text = gridItem.secondSubtitle
		binding.menu.setImageResource(gridItem.actionIcon)
		binding.menu.applyTint(gridItem.actionColor)
		// The badge colour goes on the bottom info strip, separate from the card background.
		applyBackground(gridItem.badgeColor, binding.bottomInfo)
		binding.badge.visibility = if (gridItem.isNew) View.VISIBLE else View.GONE
		val context = this.context
		val options = com.bumptech.glide.load.MultiTransformation(
			com.bumptech.glide.load.resource.bitmap.CenterCrop(),
			com.bumptech.glide.load.resource.bitmap.RoundedCorners(
				context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
			),
		)
		// Loads the thumbnail from the item path, center-cropped then rounded to the small app
		// corner radius.
		com.bumptech.glide.Glide.with(context).load(gridItem.path).transform(options).into(binding.background)
		// Action 3 from the menu icon, 2 from a long press, 1 from the row click listener.
		binding.menu.setOnClickListener { dispatchAction(gridItem, 3) }
		binding.root.setOnClickListener(app.download.list.FileActionClickListener(this, gridItem, 1))
		// Returning true consumes the long press, so no regular click follows.
		binding.root.setOnLongClickListener {
			dispatchAction(gridItem, 2)
			true
		}
	}

	/**
	 * Sends the action name and adapter position, which may be null while the holder is detached.
	 */
	fun dispatchAction(item: GridItem, action: Int) {
		callback?.invoke(
			item,
			bundleOf(
				"click_action" to ClickActions.nameOf(action),
				"item_position" to position,
			),
		)
	}
}
