/*
 * Shows one VideoLinearViewObject as a list row. bind copies the item's texts, icon and colours
 * into the views and loads its path through Glide. It then wires tap, long press and menu tap to
 * listeners that call reportAction. Unlike the grid cell, it sets no bottom background.
 */
package app.video

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.example.savefromNew.R
import databinding.ItemFilesLinearBinding
import toolbar.clickActionName
import utils.applyBackground
import utils.applyTint

class LinearViewHolder(parent : ViewGroup) : BaseViewHolder(parent) {

    /**
     * Holds the binding built by LinearBindingInflater, and the binding getter reads it through
     * this property.
     */
    private val bindingProperty = BaseViewHolder.ViewBindingProperty(LinearBindingInflater)

    private val binding : ItemFilesLinearBinding
        get() = bindingProperty.getValue(this, ::binding)

    override fun bind(item : Any) {
        // Throws ClassCastException for anything but a VideoLinearViewObject, the only type the
        // adapter maps to this holder.
        item as VideoLinearViewObject
        with(binding) {
            with(root) {
                applyBackground(item.backgroundColor, this)
            }
            title.text = item.title
            description.text = item.firstSubtitle
            descriptionSize.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            applyTint(ivMenu, item.actionColor)
            // Uses GONE rather than INVISIBLE, so a hidden badge leaves no gap in the row.
            tvNew.visibility = if (item.isNew) View.VISIBLE else View.GONE
            with(context) {
                // Chains two transformations into one request option and passes the
                // app_corner_radius_s dimension, in pixels, to the second one.
                val requestOption =
                    MultiTransformation(h3.k_2(), uf.c_2(resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)))
                Glide.with(this)
                    .load(item.path)
                    .transform(requestOption)
                    .into(binding.background)
            }
        }
        // Creates the listeners anew on each bind, so a recycled holder reports the item it shows
        // now.
        binding.ivMenu.setOnClickListener(
            LinearMenuClickListener(
                this,
                item
            )
        )
        binding.root.setOnClickListener(
            LinearItemClickListener(
                this,
                item
            )
        )
        binding.root.setOnLongClickListener(
            LinearItemLongClickListener(
                this,
                item
            )
        )
    }

    companion object {

        /**
         * Sends the item with a bundle that holds the name for clickAction and the
         * adapterPosition. That position may be -1 while an update is pending. Nothing is sent
         * when clickHandler is null.
         */
        fun reportAction(holder : LinearViewHolder, item : VideoLinearViewObject, clickAction : Int) {
            holder.let { linearViewHolder ->
                linearViewHolder.clickHandler?.invoke(
                    item, bundleOf(
                        Pair("click_action", clickActionName(clickAction)),
                        Pair("item_position", linearViewHolder.adapterPosition)
                    )
                )
            }
        }
    }

    private object LinearBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {

        override fun invoke(inflater : LayoutInflater, parent : ViewGroup?, attachToRoot : Boolean) : ItemFilesLinearBinding =
            ItemFilesLinearBinding.inflate(inflater, parent, attachToRoot)
    }
}
