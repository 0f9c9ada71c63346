/*
 * Fills one search-result list row from a SearchLinearViewObject and attaches its row and overflow
 * click listeners. Unlike the grid holder, both branches load into the same type view. Image and
 * video items load the file at their path, center-cropped and rounded by a small corner radius.
 * Other items load their placeholder resource, center-cropped. No visibility or color changes are
 * made, so each bind only swaps text, icon, image and listeners.
 */
package search.ui

import multitype.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import ui.binding2.ItemFilesLinearBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder<SearchLinearViewObject>(parent) {

    private val binding by ViewBindingProperty(LinearBindingInflater)

    override fun bind(item: SearchLinearViewObject) {
        binding.title.text = item.name
        binding.description.text = item.description
        binding.menu.setImageResource(R.drawable.ic_app_overflow)

        with(context) {
            if (item.isVideoOrImage) {
                val options = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
                )

                Glide.with(this)
                    .load(item.path)
                    .apply(RequestOptions.bitmapTransform(options))
                    .into(binding.type)
            } else {
                Glide.with(this)
                    .load(item.placeholder)
                    .centerCrop()
                    .into(binding.type)
            }
        }

        // New listeners hold this item and replace any set on an earlier bind of the reused row.
        binding.menu.setOnClickListener(LinearMenuClickListener(this, item))
        holder.itemView.setOnClickListener(LinearItemClickListener(this, item))
    }

    /**
     * Wraps ItemFilesLinearBinding.inflate as a function object for ViewBindingProperty.
     */
    private object LinearBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesLinearBinding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            isVisible: Boolean
        ): ItemFilesLinearBinding {
            return ItemFilesLinearBinding.inflate(layoutInflater, viewGroup, isVisible)
        }
    }
}
