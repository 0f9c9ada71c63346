package app.files.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import multitype.BaseViewHolder
import toolbar.ClickAction as ClickActions
import com.example.savefromNew.R
import util.AppUtils.setBackgroundTint as applyBackground
import util.AppUtils.applyTint

class LinearViewHolder(
	parent: ViewGroup
) : BaseViewHolder<VideoLinearViewObject>(parent) {

	val binding: ui.binding2.ItemFilesLinearBinding by ViewBindingProperty(ui.binding2.ItemFilesLinearBinding::inflate)

	override fun bind(item: VideoLinearViewObject) {
		// Throws ClassCastException for anything but VideoLinearViewObject.
		val linearItem = item as VideoLinearViewObject
		applyBackground(linearItem.backgroundColor, binding.root)
		binding.title.text = linearItem.title
		binding.description.text = linearItem.firstSubtitle
		binding.descriptionSize.text = linearItem.secondSubtitle
		binding.menu.setImageResource(linearItem.actionIcon)
		binding.menu.applyTint(linearItem.actionColor)
		binding.badge.visibility = if (linearItem.isNew) View.VISIBLE else View.GONE
		val context = this.context
		val options = com.bumptech.glide.load.MultiTransformation(
			com.bumptech.glide.load.resource.bitmap.CenterCrop(),
			com.bumptech.glide.load.resource.bitmap.RoundedCorners(
				context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
			),
		)
		com.bumptech.glide.Glide.with(context).load(linearItem.path).transform(options).into(binding.type)
		// Unlike the grid holder, the menu icon goes through a listener object instead of
		// dispatchAction.
		binding.menu.setOnClickListener(app.download.list.FileMenuClickListener(this, linearItem, 1))
		binding.root.setOnClickListener(app.download.list.DownloadMenuClickListener(this, linearItem, 1))
		// Returning true consumes the long press, so the row click listener does not also fire.
		binding.root.setOnLongClickListener {
			dispatchAction(linearItem, 2)
			true
		}
	}

	/**
	 * The position may be null if the holder is not bound to an adapter position.
	 */
	fun dispatchAction(item: VideoLinearViewObject, action: Int) {
		callback?.invoke(
			item,
			bundleOf(
				"click_action" to ClickActions.nameOf(action),
				"item_position" to position,
			),
		)
	}
}
