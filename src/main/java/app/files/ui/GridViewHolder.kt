/*
 * Binds a GridItem to a grid cell view and passes the cell's taps to the adapter's click function
 * as click_action bundles.
 */
package app.files.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import baseadapter.BaseViewHolder
import baseadapter.BaseViewHolder.ViewBindingProperty
import clickactions.ClickActions
import com.example.savefromNew.R
import viewutils.applyBackground
import viewutils.applyTint

class GridViewHolder(
	parent: ViewGroup
) : BaseViewHolder(parent) {

	val binding: ui.binding2.ItemFilesGridBinding by ViewBindingProperty(ui.binding2.ItemFilesGridBinding::inflate)

	override fun bind(item: Any) {
		// Throws if given anything other than a GridItem; FilesAdapter creates this holder only
		// for GridItem rows.
		val gridItem = item as GridItem
		applyBackground(gridItem.backgroundColor, binding.root)
		binding.tvTitle.text = gridItem.title
		binding.tvFirstSubtitle.text = gridItem.firstSubtitle
		binding.tvSecondSubtitle.text = gridItem.secondSubtitle
		binding.ivMenu.setImageResource(gridItem.actionIcon)
		binding.ivMenu.applyTint(gridItem.actionColor)
		// Unlike LinearViewHolder, this holder gives the bottom info strip its own badge color.
		applyBackground(gridItem.badgeColor, binding.clBottomInfo)
		// GONE rather than INVISIBLE, so the badge takes no space when the item is not new.
		binding.tvNew.visibility = if (gridItem.isNew) View.VISIBLE else View.GONE
		val context = this.context
		val options = imageoptions.RequestOptionsHolder(
			imagecrop.CenterCropTransformation(),
			imagecorners.RoundedCornersTransformation(
				context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
			),
		)
		com.bumptech.glide.b_2.b(context).f(context).j(gridItem.path).s(options, true).y(binding.ivBackground)
		// The menu icon sends action 3, a tap on the cell goes through FileActionClickListener
		// with 1, and a long press sends 2.
		binding.ivMenu.setOnClickListener { dispatchAction(gridItem, 3) }
		binding.root.setOnClickListener(app.download.list.FileActionClickListener(this, gridItem, 1))
		// Returning true consumes the long press, so the click listener does not also fire.
		binding.root.setOnLongClickListener {
			dispatchAction(gridItem, 2)
			true
		}
	}

	/**
	 * Does nothing when clickFunction is null.
	 */
	fun dispatchAction(item: GridItem, action: Int) {
		clickFunction?.invoke(
			item,
			bundleOf(
				"click_action" to ClickActions.nameOf(action),
				"item_position" to adapterPositionOrNull(),
			),
		)
	}
}
