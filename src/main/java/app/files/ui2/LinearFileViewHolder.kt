/*
 * Binds one AllFilesLinearViewObject to a list row. The row has a single icon view, type, which
 * gets either a Glide thumbnail with the placeholder shown until it loads, or just the placeholder
 * drawable. A mode is then derived from the same three flags as in the grid and sets only the menu
 * icon, its tint and the row background.
 */
package app.files.ui2

import android.view.ViewGroup
import app.grid.ItemViewHolder
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import util.AppUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import ui.binding2.ItemFilesLinearBinding

class LinearFileViewHolder(parent: ViewGroup) : ItemViewHolder<Any>(parent) {

    private val binding: ItemFilesLinearBinding by ViewBindingProperty(LinearBindingInflater)

    override fun bind(data: Any) {
        // Unchecked cast: FilesAdapter pairs this holder's factory with AllFilesLinearViewObject;
        // any other type throws ClassCastException.
        data as AllFilesLinearViewObject

        binding.title.text = data.name
        binding.description.text = data.description

        val isVideoOrImage = data.isVideoOrImage

        val placeholder = data.placeholder

        if (isVideoOrImage) {
            val context = context
            val transformation = MultiTransformation(
                CenterCropTransformation(),
                RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )

            // The image is cropped, then its corners rounded with the extra-small radius, before
            // it goes into type.
            Glide
                .with(context)
                .load(data.path)
                .placeholder(placeholder)
                .transform(transformation)
                .into(binding.type)
        } else {
            // Clearing first cancels a thumbnail request left from an earlier image row on this
            // recycled view; without it a late load could replace the placeholder.
            Glide.with(binding.type).clear(binding.type)
            binding.type.setImageResource(placeholder)
        }

        // Same precedence as the grid: select mode ignores isNew, e.g. selectMode=true,
        // checked=true gives SELECTED even when new is true.
        val mode = if (data.isSelectMode) {
            if (data.isChecked) {
                LinearHolderMode.SELECTED
            } else {
                LinearHolderMode.INACTIVE
            }
        } else {
            if (data.isNew) {
                LinearHolderMode.NEW
            } else {
                LinearHolderMode.DEFAULT
            }
        }

        val group = binding.root
        val menu = binding.menu

        when (mode) {
            LinearHolderMode.SELECTED -> {
                menu.setImageResource(R.drawable.ic_files_item_selected)
                AppUtils.setTint(menu, R.color.primary)
                AppUtils.setBackgroundTint(R.color.background_selected, group)
            }
            LinearHolderMode.INACTIVE -> {
                menu.setImageResource(R.drawable.ic_files_item_unselected)
                AppUtils.setTint(menu, R.color.files_checkbox_disable)
                AppUtils.setBackgroundTint(R.color.background_cards, group)
            }
            // NEW keeps DEFAULT's overflow icon and text_primary tint but takes SELECTED's
            // background_selected color.
            LinearHolderMode.NEW -> {
                menu.setImageResource(R.drawable.ic_app_overflow)
                AppUtils.setTint(menu, R.color.text_primary)
                AppUtils.setBackgroundTint(R.color.background_selected, group)
            }
            LinearHolderMode.DEFAULT -> {
                menu.setImageResource(R.drawable.ic_app_overflow)
                AppUtils.setTint(menu, R.color.text_primary)
                AppUtils.setBackgroundTint(R.color.background_cards, group)
            }
        }

        // Called after all styling, with the root, the menu view and this item's data.
        bindClickListeners(binding.root, binding.menu, data)
    }
}
