package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.DownloadGridItemBinding
import app.toolbar.ClickActionNames
import com.bumptech.glide.Glide
import f0.BundleBuilder
import h3.CenterCropTransformation
import mh.resolveColor
import mh.setBackgroundTint
import mh.tintIcon
import qh.BaseViewHolder
import uf.RoundedCornersTransformation
import x.ThemeColors
import y2.RequestOptionsHolder
import com.example.savefromNew.R

/**
 * View holder for [FileGridItem] in grid mode.
 */
internal class FileGridViewHolder(parent: ViewGroup) :
	BaseViewHolder(parent) {

	private val binding by BaseViewHolder.ViewBindingDelegate(GridBindingInflater)

	override fun bind(item: Any) {
		val item1 = item as FileGridItem
		binding.title.text = item1.title

		val iTitleColor = resolveColor(context, item1.titleColor)
		binding.title.setTextColor(iTitleColor)
		binding.description.text = item1.description
		binding.description.setTextColor(ThemeColors.resolve(context, item1.descriptionColor))
		setBackgroundTint(item1.infoColor, binding.bottomInfo)
		setBackgroundTint(item1.backgroundColor, binding.rootView)
		binding.menuIcon.tintIcon(item1.titleColor)

		// Visibility is set on every bind because recycled holders keep the previous item's state.
		binding.typeIcon.isVisible = item1.isAudio

		binding.newLabel.isVisible = item1.isNew

		// Progress is always hidden for file items, clearing any state left from an earlier bind.
		binding.downloadProgress.visibility = View.GONE

		// Thumbnail with centre crop and rounded corners.
		val requestOptions = RequestOptionsHolder(
			CenterCropTransformation(),
			RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)),
		)
		// Glide loads the file path directly, so the thumbnail comes from the file itself.
		Glide.with(context)
			.load(item1.path)
			.transform(requestOptions)
			.into(binding.background)

		// Listeners are replaced on each bind so a recycled view reports its current item.
		binding.menuIcon.setOnClickListener(MenuClickListener(this, item1, 0))
		binding.rootView.setOnClickListener(ItemClickListener(this, item1, 0))
	}

	/**
	 * Sends the action as a name from ClickActionNames with the adapter position; it does nothing
	 * when no onItemClick is set.
	 */
	fun dispatchClick(item: FileGridItem, action: Int) {
		onItemClick?.invoke(
			item,
			BundleBuilder.build(
				"click_action" to ClickActionNames.nameOf(action),
				"item_position" to adapterPosition(),
			),
		)
	}

	private object GridBindingInflater :
		(LayoutInflater, ViewGroup?, Boolean) -> DownloadGridItemBinding {
		override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
			DownloadGridItemBinding.inflate(inflater, parent, attach)
	}
}
