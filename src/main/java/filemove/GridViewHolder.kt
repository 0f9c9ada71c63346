/*
 * Binds a FileMoveToGridViewObject into a grid cell, showing either a cropped, rounded thumbnail
 * loaded from the file path or a placeholder icon. The binding is inflated lazily through
 * GridInflater, and each bind wires the cell's click to FileMoveClickListener.
 */
package filemove

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import multitype.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import ui.binding2.ItemFilesGridBinding
import util.AppUtils

class GridViewHolder(parent: ViewGroup) : BaseViewHolder<FileMoveToGridViewObject>(parent) {

    private val binding by ViewBindingProperty(GridInflater)

    override fun bind(data: FileMoveToGridViewObject) {

        binding.apply {
            title.text = data.name
            description.text = data.description

            // The overflow menu is hidden for every item here.
            menu.isGone = true

            if (data.isVideoOrImage) {
                // Cropping runs before rounding, so the corners are cut from the cropped image.
                val transformation = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
                    )
                )

                // Both branches set the visibility of both type and background, so a recycled cell
                // does not keep the other branch's views showing.
                AppUtils.setBackgroundColorRes(R.color.background_dimmer, bottomInfo)
                type.isGone = true
                background.isVisible = true

                Glide.with(context)
                    .load(data.path)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(background)
            } else {
                // The placeholder branch also switches the label colors to primary and secondary
                // text and makes the bottom strip transparent.
                title.setTextColor(AppUtils.colorOf(context, R.color.text_primary))
                description.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                AppUtils.setBackgroundColorRes(android.R.color.transparent, bottomInfo)
                background.isGone = true

                type.isVisible = true
                type.setImageResource(data.placeholder)
            }

            // A new listener is created on each bind and holds the current item, so a recycled
            // cell does not report its previous item.
            root.setOnClickListener(FileMoveClickListener(this@GridViewHolder, data))
        }
    }

    /**
     * Passed to ViewBindingProperty to inflate ItemFilesGridBinding; its three arguments go
     * through unchanged.
     */
    companion object GridInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            addToRoot: Boolean
        ): ItemFilesGridBinding {
            return ItemFilesGridBinding.inflate(
                inflater,
                container,
                addToRoot
            )
        }
    }
}
