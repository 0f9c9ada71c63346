/*
 * Binds a FileLinearItem into a list row: title, description colour, card background, the "new"
 * label and a hidden progress bar. The type icon shows either a fixed audio drawable or a Glide
 * thumbnail of the path, both centre cropped with rounded corners. Menu and row clicks reach
 * dispatchClick through LinearMenuClickListener and LinearItemClickListener. dispatchClick puts
 * the action name and holder position into a bundle for the callback.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.DownloadLinearItemBinding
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
 * View holder for [FileLinearItem] in list mode.
 */
internal class FileLinearViewHolder(parent: ViewGroup) :
	BaseViewHolder<FileLinearItem>(parent) {

	private val binding by ViewBindingProperty(LinearBindingInflater)

	override fun bind(item: FileLinearItem) {
		val item1 = item
		binding.title.text = item1.title
		binding.description.text = item1.description
		binding.description.setTextColor(AppUtils.colorOf(context, item1.descriptionColor))
		AppUtils.setBackgroundColorRes(item1.backgroundColor, binding.rootView)

		binding.newLabel.isVisible = item1.isNew

		// This is reset on every bind, so a reused row never shows a progress bar.
		binding.downloadProgress.visibility = View.GONE

		// Audio files show a fixed icon, other files a thumbnail of the path.
		val requestOptions = MultiTransformation(
			CenterCrop(),
			RoundedCorners(
				context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs),
			),
		)
		// Glide's load accepts both a drawable resource id and a path string, so one request
		// serves both cases; an audio item loads ic_app_type_audio with the same crop and corners.
		val iconPath = if (item1.isAudio) R.drawable.ic_app_type_audio else item1.path
		Glide.with(context)
			.load(iconPath)
			.transform(requestOptions)
			.into(binding.typeIcon)

		// Each listener holds this holder and the current item and calls back into dispatchClick,
		// with 3 for the menu and 1 for the row.
		binding.menuIcon.setOnClickListener(LinearMenuClickListener(this, item1))
		binding.rootView.setOnClickListener(LinearItemClickListener(this, item1))
	}

	/**
	 * Turns the numeric action into its ClickAction name and sends it with the position read at
	 * click time; nothing is sent when callback is null.
	 */
	fun dispatchClick(item: FileLinearItem, action: Int) {
		callback?.invoke(
			item,
			bundleOf(
				"click_action" to ClickAction.nameOf(action),
				"item_position" to position,
			),
		)
	}

	/**
	 * Adapts DownloadLinearItemBinding.inflate to the function type that ViewBindingProperty
	 * takes.
	 */
	private object LinearBindingInflater :
		(LayoutInflater, ViewGroup?, Boolean) -> DownloadLinearItemBinding {
		override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
			DownloadLinearItemBinding.inflate(inflater, parent, attach)
	}
}
