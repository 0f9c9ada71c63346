/*
 * Binds a FileMoveToLinearViewObject into a list row. For images and videos, a cropped, rounded
 * thumbnail is loaded from the path into the type icon, and the placeholder is shown if the load
 * fails. Other files show the placeholder directly. Row clicks go to ActionClickListener instead
 * of the grid's listener.
 */
package filemove

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import multitype.BaseViewHolder
import app.playlist.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import ui.binding2.ItemFilesLinearBinding

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder<FileMoveToLinearViewObject>(parent) {

    private val binding by ViewBindingProperty(LinearInflater)

    override fun bind(data: FileMoveToLinearViewObject) {

        binding.apply {
            title.text = data.name
            description.text = data.description

            // The row menu is always hidden here.
            menu.isGone = true

            // The placeholder resource serves both as the icon for non-media files and as Glide's
            // error image.
            val resourceId = data.placeholder
            if (data.isVideoOrImage) {
                // Cropping runs before rounding, so the corners are cut from the cropped image.
                val transformation = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
                    )
                )

                // Without error(), a failed load would leave the previous recycled thumbnail
                // visible in type.
                Glide.with(type.context)
                    .load(data.path)
                    .error(resourceId)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(type)
            } else {
                // Non-media rows show only the placeholder icon, and no Glide request is made for
                // them.
                type.setImageResource(resourceId)
            }

            // Unlike the grid, clicks go through ActionClickListener with a fixed argument of 1 (its
            // file row branch).
            root.setOnClickListener(ActionClickListener(this@LinearViewHolder, data, 1))
        }
    }

    /**
     * Passed to ViewBindingProperty to inflate ItemFilesLinearBinding; its arguments go through
     * unchanged.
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
