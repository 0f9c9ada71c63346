/*
 * Binds one AllFilesGridViewObject to a grid cell. bind first derives a mode from the select,
 * checked and new flags, then sets the menu icon, tints and backgrounds for that mode, and finally
 * switches the cell between a Glide-loaded thumbnail for images and videos and a static type icon
 * for other files. Both branches of that last step set the text colors and the visibility of type
 * and background, so a recycled cell does not keep the previous item's choice.
 */
package app.files.ui2

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.grid.ItemViewHolder
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import util.AppUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import ui.binding2.ItemFilesGridBinding

class GridFileViewHolder(parent: ViewGroup) : ItemViewHolder<Any>(parent) {

    private val binding: ItemFilesGridBinding by ViewBindingProperty(GridBindingInflater)

    override fun bind(data: Any) {
        // Unchecked cast: FilesAdapter pairs this holder's factory with AllFilesGridViewObject,
        // and any other type throws ClassCastException here.
        data as AllFilesGridViewObject

        binding.title.text = data.name
        binding.description.text = data.description

        // Select mode outranks isNew: with isSelectMode true only isChecked counts, so
        // selectMode=true, checked=false, new=true gives INACTIVE; outside select mode, new=true
        // gives NEW.
        val mode = if (data.isSelectMode) {
            if (data.isChecked) {
                GridHolderMode.SELECTED
            } else {
                GridHolderMode.INACTIVE
            }
        } else {
            if (data.isNew) {
                GridHolderMode.NEW
            } else {
                GridHolderMode.DEFAULT
            }
        }

        val isVideoOrImage = data.isVideoOrImage
        // The holder's item view is the card whose background the SELECTED, INACTIVE and DEFAULT
        // modes tint.
        val group = holder.itemView
        val info = binding.bottomInfo
        val backgroundTintColor = data.backgroundTintColor

        when (mode) {
            GridHolderMode.SELECTED -> {
                binding.apply {
                    menu.setImageResource(R.drawable.ic_files_item_selected)
                    AppUtils.setTint(menu, R.color.primary)
                    AppUtils.setBackgroundTint(R.color.background_selected, group)

                    // The bottom info strip only gets a color over a thumbnail; for other files it
                    // is set transparent.
                    if (isVideoOrImage) {
                        AppUtils.setBackgroundTint(R.color.background_selected, info)
                    } else {
                        AppUtils.setBackgroundTint(android.R.color.transparent, info)
                    }
                }
            }
            GridHolderMode.INACTIVE -> {
                binding.apply {
                    menu.setImageResource(R.drawable.ic_files_item_unselected)
                    AppUtils.setTint(menu, R.color.files_checkbox_disable)

                    AppUtils.setBackgroundTint(R.color.background_cards, group)

                    if (isVideoOrImage) {
                        AppUtils.setBackgroundTint(R.color.background_dimmer, info)
                    } else {
                        AppUtils.setBackgroundTint(android.R.color.transparent, info)
                    }
                }
            }
            GridHolderMode.DEFAULT -> {
                binding.apply {
                    menu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                    AppUtils.setTint(menu, R.color.files_grid_text)

                    // DEFAULT uses the item's own backgroundTintColor rather than a fixed color,
                    // for the card and, over thumbnails, the info strip.
                    AppUtils.setBackgroundTint(backgroundTintColor, group)

                    // The menu tint set above is written again here, so the final tint depends on
                    // isVideoOrImage: files_grid_text over thumbnails, text_primary otherwise.
                    if (isVideoOrImage) {
                        AppUtils.setTint(menu, R.color.files_grid_text)
                        AppUtils.setBackgroundTint(backgroundTintColor, info)
                    } else {
                        AppUtils.setTint(menu, R.color.text_primary)
                        AppUtils.setBackgroundTint(android.R.color.transparent, info)
                    }
                }
            }
            GridHolderMode.NEW -> {
                binding.apply {
                    menu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                    AppUtils.setTint(menu, R.color.files_grid_text)
                    // NEW changes only the menu and the root background, using the item's color;
                    // unlike the other modes it sets no tint on info.
                    AppUtils.setBackgroundTint(backgroundTintColor, root)
                }
            }
        }

        val context = context

        // Only one of background and type is visible at a time; both are toggled so a recycled holder
        // shows the right one.
        if (isVideoOrImage) {
            binding.apply {

                // Text colors differ per branch, files_grid_text over a thumbnail and text_primary
                // or text_secondary otherwise, so each branch must set both.
                title.setTextColor(AppUtils.resolveColor(context, R.color.files_grid_text))
                description.setTextColor(AppUtils.colorOf(context, R.color.files_grid_text))

                type.isVisible = false
                background.isVisible = true

                // MultiTransformation applies in order, so the image is center-cropped first and
                // the small corner radius, in pixels, is then cut on the cropped bounds.
                val transformation = MultiTransformation(
                    CenterCropTransformation(),
                    RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
                )

                // into replaces any earlier Glide request on background, so a recycled cell does
                // not end up showing the previous item's image.
                Glide
                    .with(context)
                    .load(data.path)
                    .transform(transformation)
                    .into(background)
            }
        } else {
            binding.apply {

                title.setTextColor(AppUtils.resolveColor(context, R.color.text_primary))
                description.setTextColor(AppUtils.colorOf(context, R.color.text_secondary))

                background.isVisible = false
                type.isVisible = true

                // No Glide request is made on this path, so background is only hidden, not cleared.
                type.setImageResource(data.placeholder)
            }

        }

        // Called after all styling, with the root, the menu view and this item's data.
        bindClickListeners(binding.root, binding.menu, data)
    }

}
