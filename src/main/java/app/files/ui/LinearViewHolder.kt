/*
 * Binds a VideoLinearViewObject to a list row view and routes the row's taps to click listeners or
 * to the adapter's click function.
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

class LinearViewHolder(
	parent: ViewGroup
) : BaseViewHolder(parent) {

	val binding: ui.binding2.ItemFilesLinearBinding by ViewBindingProperty(ui.binding2.ItemFilesLinearBinding::inflate)

	override fun bind(item: Any) {
		// Throws if given anything other than a VideoLinearViewObject; FilesAdapter creates this
		// holder only for that type.
		val linearItem = item as VideoLinearViewObject
		applyBackground(linearItem.backgroundColor, binding.root)
		binding.tvTitle.text = linearItem.title
		binding.tvFirstSubtitle.text = linearItem.firstSubtitle
		binding.tvSecondSubtitle.text = linearItem.secondSubtitle
		binding.ivMenu.setImageResource(linearItem.actionIcon)
		binding.ivMenu.applyTint(linearItem.actionColor)
		// GONE rather than INVISIBLE, so the badge takes no space when the item is not new.
		binding.tvNew.visibility = if (linearItem.isNew) View.VISIBLE else View.GONE
		val context = this.context
		val options = imageoptions.RequestOptionsHolder(
			imagecrop.CenterCropTransformation(),
			imagecorners.RoundedCornersTransformation(
				context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
			),
		)
		com.bumptech.glide.b_2.b(context).f(context).j(linearItem.path).s(options, true).y(binding.ivBackground)
		// Both the menu icon and a tap on the row go to listener objects with action 1, and only a
		// long press uses dispatchAction.
		binding.ivMenu.setOnClickListener(app.download.list.FileMenuClickListener(this, linearItem, 1))
		binding.root.setOnClickListener(app.download.list.DownloadMenuClickListener(this, linearItem, 1))
		// Returning true consumes the long press, so the row's click listener does not also fire.
		binding.root.setOnLongClickListener {
			dispatchAction(linearItem, 2)
			true
		}
	}

	/**
	 * Does nothing when clickFunction is null.
	 */
	fun dispatchAction(item: VideoLinearViewObject, action: Int) {
		clickFunction?.invoke(
			item,
			bundleOf(
				"click_action" to ClickActions.nameOf(action),
				"item_position" to adapterPositionOrNull(),
			),
		)
	}
}
