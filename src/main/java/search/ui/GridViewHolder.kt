/*
 * Fills one search-result grid cell from a SearchGridViewObject and attaches its cell and overflow
 * click listeners. The binding is created from GridBindingInflater by ViewBindingProperty. Image
 * and video items show the file at their path as a cropped, rounded background picture behind a
 * dimmed info strip. Other items hide the background and show the placeholder resource in the type
 * view, with primary and secondary text colors. Each bind sets new listeners that hold the current
 * item, so a reused cell always reports the item it last showed.
 */
package search.ui

import multitype.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import ui.binding2.ItemFilesGridBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import util.AppUtils

class GridViewHolder(parent: ViewGroup) : BaseViewHolder<SearchGridViewObject>(parent) {

    private val binding by ViewBindingProperty(GridBindingInflater)

    override fun bind(item: SearchGridViewObject) {
        binding.title.text = item.name
        binding.description.text = item.description
        binding.menu.setImageResource(R.drawable.ic_app_overflow_horizontal)

        with(context) {
            // Both branches set the visibility of background and type, the menu tint and the info
            // strip's background, so a reused cell that last showed the other kind of item is
            // reset for these views.
            if (item.isVideoOrImage) {
                // Center-crop runs before rounding, so the corners are cut from the already
                // cropped bitmap.
                val options = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
                )

                with(binding.menu) {
                    AppUtils.setTint(this, R.color.files_grid_text)
                }
                with(binding.bottomInfo) {
                    AppUtils.setBackgroundColorRes(R.color.background_dimmer, this)
                }
                binding.type.isVisible = false
                binding.background.isVisible = true

                Glide.with(this)
                    .load(item.path)
                    .apply(RequestOptions.bitmapTransform(options))
                    .into(binding.background)
            } else {
                binding.title.setTextColor(AppUtils.colorOf(this, R.color.text_primary))
                binding.description.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))

                with(binding.menu) {
                    AppUtils.setTint(this, R.color.text_primary)
                }
                with(binding.bottomInfo) {
                    AppUtils.setBackgroundColorRes(android.R.color.transparent, this)
                }
                binding.background.isVisible = false
                binding.type.isVisible = true

                // Here Glide loads an Int resource id, not a file path.
                Glide.with(binding.type.context)
                    .load(item.placeholder)
                    .centerCrop()
                    .into(binding.type)
            }
        }

        binding.menu.setOnClickListener(GridMenuClickListener(this, item))
        holder.itemView.setOnClickListener(GridItemClickListener(this, item))
    }

    /**
     * Wraps ItemFilesGridBinding.inflate as a three-argument function object so it can be passed
     * to ViewBindingProperty.
     */
    private object GridBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            isVisible: Boolean
        ): ItemFilesGridBinding {
            return ItemFilesGridBinding.inflate(layoutInflater, viewGroup, isVisible)
        }
    }
}
