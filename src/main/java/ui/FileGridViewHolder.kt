/*
 * Binds a FileGridItem into the grid item layout: texts, colour resources, the audio type icon,
 * the "new" label and a hidden progress bar. It also loads a Glide thumbnail from the item path
 * with centre crop and rounded corners. Clicks on the menu icon and on the root view both go
 * through dispatchClick. dispatchClick passes the item to the holder's callback with a bundle
 * holding the action name and the holder position. The binding comes from ViewBindingProperty with
 * GridBindingInflater.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.DownloadGridItemBinding
import com.bumptech.glide.Glide
import androidx.core.os.bundleOf
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import multitype.BaseViewHolder
import toolbar.ClickAction
import util.AppUtils
import com.example.savefromNew.R

/**
 * View holder for [FileGridItem] in grid mode.
 */
internal class FileGridViewHolder(parent: ViewGroup) :
	BaseViewHolder<FileGridItem>(parent) {

	private val binding by ViewBindingProperty(GridBindingInflater)

	override fun bind(item: FileGridItem) {
		val item1 = item
		binding.title.text = item1.title

		// titleColor is a colour resource id; it is resolved here and again below to tint the menu
		// icon.
		val iTitleColor = AppUtils.colorOf(context, item1.titleColor)
		binding.title.setTextColor(iTitleColor)
		binding.description.text = item1.description
		binding.description.setTextColor(AppUtils.colorOf(context, item1.descriptionColor))
		AppUtils.setBackgroundColorRes(item1.infoColor, binding.bottomInfo)
		AppUtils.setBackgroundColorRes(item1.backgroundColor, binding.rootView)
		binding.menuIcon.setColorFilter(AppUtils.colorOf(context, item1.titleColor))

		binding.typeIcon.isVisible = item1.isAudio

		binding.newLabel.isVisible = item1.isNew

		// This is set on every bind, so a reused view never keeps a visible progress bar.
		binding.downloadProgress.visibility = View.GONE

		// Thumbnail with centre crop and rounded corners.
		val requestOptions = MultiTransformation(
			CenterCrop(),
			RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)),
		)
		// The transformation is rebuilt on each bind, and its corner radius is a dimension
		// resource converted to pixels.
		Glide.with(context)
			.load(item1.path)
			.transform(requestOptions)
			.into(binding.background)

		// Both lambdas capture this bind's item, so a rebound view reports its new item; the menu
		// icon sends MENU's code and the root view sends CLICK's code.
		binding.menuIcon.setOnClickListener { dispatchClick(item1, ClickAction.MENU.code) }
		binding.rootView.setOnClickListener { dispatchClick(item1, ClickAction.CLICK.code) }
	}

	/**
	 * Sends the action as a name from ClickAction with the adapter position; it does nothing
	 * when no onItemClick is set.
	 */
	fun dispatchClick(item: FileGridItem, action: Int) {
		// position is read when the click happens, not when the view was bound.
		callback?.invoke(
			item,
			bundleOf(
				"click_action" to ClickAction.nameOf(action),
				"item_position" to position,
			),
		)
	}

	/**
	 * Adapts DownloadGridItemBinding.inflate to the function type that ViewBindingProperty takes.
	 */
	private object GridBindingInflater :
		(LayoutInflater, ViewGroup?, Boolean) -> DownloadGridItemBinding {
		override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
			DownloadGridItemBinding.inflate(inflater, parent, attach)
	}
}
