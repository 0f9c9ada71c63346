package filemove

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.playlist.ActionClickListener
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import imageloading.RoundedCornersTransformation
import ui.binding2.ItemFilesLinearBinding

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    private val binding by BaseViewHolder.ViewBindingProperty(LinearInflater)

    override fun onBind(data: Any) {
        data as FileMoveToLinearViewObject

        binding.apply {
            tvName.text = data.name
            tvDescription.text = data.description

            ivMenu.isGone = true

            // The placeholder doubles as the fallback when a media thumbnail fails to load.
            val resourceId = data.placeholder
            if (data.isVideoOrImage) {
                val transformation = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
                    )
                )

                // Without error(), a failed load would leave the previous recycled thumbnail
                // visible in ivBg.
                Glide.with(ivBg.context)
                    .load(data.path)
                    .error(resourceId)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(ivBg)
            } else {
                // Non-media items always show the placeholder in the same view, so no visibility
                // switching is needed here.
                ivBg.setImageResource(resourceId)
            }

            // Unlike the grid, clicks go through ActionClickListener with a fixed argument of 1.
            root.setOnClickListener(ActionClickListener(this@LinearViewHolder, data, 1))
        }
    }

    /**
     * Passed to ViewBindingProperty to inflate the linear item layout for this holder.
     */
    companion object LinearInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            addToRoot: Boolean
        ): ItemFilesLinearBinding {
            return ItemFilesLinearBinding.inflate(
                inflater,
                container,
                addToRoot
            )
        }
    }
}
