package filemove

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import imageloading.RoundedCornersTransformation
import ui.binding2.ItemFilesGridBinding
import utils.AppUtils

class GridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    private val binding by BaseViewHolder.ViewBindingProperty(GridInflater)

    override fun onBind(data: Any) {
        data as FileMoveToGridViewObject

        binding.apply {
            tvName.text = data.name
            // Views are recycled, so every branch below must reset visibility and colours set by a
            // previous bind.
            tvDescription.text = data.description

            ivMenu.isGone = true

            // Media items show their own thumbnail under a dimmed info bar; other items show only
            // the placeholder icon.
            if (data.isVideoOrImage) {
                val transformation = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
                    )
                )

                AppUtils.setBackgroundColorRes(R.color.background_dimmer, clBottomInfo)
                ivType.isGone = true
                ivBg.isVisible = true

                // Crops first, then rounds corners, so the rounded edges follow the cropped bounds
                // rather than the source image.
                Glide.with(context)
                    .load(data.path)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(ivBg)
            } else {
                // Reset text colours and the bottom background, since a recycled holder may still
                // carry the dimmed media styling.
                tvName.setTextColor(AppUtils.getColor(context, R.color.text_primary))
                tvDescription.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                AppUtils.setBackgroundColorRes(android.R.color.transparent, clBottomInfo)
                ivBg.isGone = true

                ivType.isVisible = true
                ivType.setImageResource(data.placeholder)
            }

            // A new listener each bind captures this item, while the position is read at click
            // time.
            root.setOnClickListener(FileMoveClickListener(this@GridViewHolder, data))
        }
    }

    /**
     * Passed to ViewBindingProperty to inflate the grid item layout for this holder.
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
