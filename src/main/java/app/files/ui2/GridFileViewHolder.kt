package app.files.ui2

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.grid.ItemViewHolder
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import bitmap.CenterCropTransformation
import utils.AppUtils
import adapter.binding.ViewBindingDelegate
import transformations.RoundedCornersTransformation
import ui.binding2.ItemFilesGridBinding
import compat.ColorHelper
import imageload.RequestOptionsHolder

class GridFileViewHolder(parent: ViewGroup) : ItemViewHolder(parent) {

    private val binding: ItemFilesGridBinding by ViewBindingDelegate(GridBindingInflater)

    /**
     * Expects an AllFilesGridViewObject; any other type fails the cast below with
     * ClassCastException.
     */
    override fun bind(data: Any?) {
        data as AllFilesGridViewObject

        binding.tvName.text = data.name
        binding.tvDescription.text = data.description

        // Select mode takes precedence over isNew: a new item shown in select mode is drawn as
        // SELECTED or INACTIVE, never NEW.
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
        val group = holder.itemView
        val info = binding.clBottomInfo
        val backgroundTintColor = data.backgroundTintColor

        // Every branch sets the menu icon and tint again because holders are recycled and would
        // otherwise keep the previous item's look.
        when (mode) {
            GridHolderMode.SELECTED -> {
                binding.apply {
                    ivMenu.setImageResource(R.drawable.ic_files_item_selected)
                    AppUtils.setTint(ivMenu, R.color.primary)
                    AppUtils.setBackgroundTint(R.color.background_selected, group)

                    // The bottom info strip is tinted only over a picture preview; for icon files
                    // it stays transparent so the card colour shows through.
                    if (isVideoOrImage) {
                        AppUtils.setBackgroundTint(R.color.background_selected, info)
                    } else {
                        AppUtils.setBackgroundTint(android.R.color.transparent, info)
                    }
                }
            }
            GridHolderMode.INACTIVE -> {
                binding.apply {
                    ivMenu.setImageResource(R.drawable.ic_files_item_unselected)
                    AppUtils.setTint(ivMenu, R.color.files_checkbox_disable)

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
                    ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                    AppUtils.setTint(ivMenu, R.color.files_grid_text)

                    AppUtils.setBackgroundTint(backgroundTintColor, group)

                    // The menu tint set above is overwritten here depending on whether text sits
                    // on a preview or on the plain card.
                    if (isVideoOrImage) {
                        AppUtils.setTint(ivMenu, R.color.files_grid_text)
                        AppUtils.setBackgroundTint(backgroundTintColor, info)
                    } else {
                        AppUtils.setTint(ivMenu, R.color.text_primary)
                        AppUtils.setBackgroundTint(android.R.color.transparent, info)
                    }
                }
            }
            // This branch tints only the root and leaves the info strip and its tint as the last
            // bound item left them.
            GridHolderMode.NEW -> {
                binding.apply {
                    ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                    AppUtils.setTint(ivMenu, R.color.files_grid_text)
                    AppUtils.setBackgroundTint(backgroundTintColor, root)
                }
            }
        }

        // Captured once so the Glide request and colour lookups below use the same context.
        val context = context

        // Only one of ivBg and ivType is visible at a time; both are toggled so a recycled holder
        // shows the right one.
        if (isVideoOrImage) {
            binding.apply {

                tvName.setTextColor(AppUtils.resolveColor(context, R.color.files_grid_text))
                tvDescription.setTextColor(ColorHelper.getColor(context, R.color.files_grid_text))

                ivType.isVisible = false
                ivBg.isVisible = true

                // Crop first, then round, so the corners are cut from the cropped image rather
                // than the original frame.
                val transformation = RequestOptionsHolder(
                    CenterCropTransformation(),
                    RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
                )

                Glide
                    .with(context)
                    .load(data.path)
                    .transform(transformation)
                    .into(ivBg)
            }
        } else {
            binding.apply {

                tvName.setTextColor(AppUtils.resolveColor(context, R.color.text_primary))
                tvDescription.setTextColor(ColorHelper.getColor(context, R.color.text_secondary))

                ivBg.isVisible = false
                ivType.isVisible = true

                // No Glide request is made on this path, so ivBg is only hidden, not cleared.
                ivType.setImageResource(data.placeholder)
            }

        }

        // Runs after all styling so the click handlers receive the item just bound.
        bindClickListeners(binding.root, binding.ivMenu, data)
    }

}
