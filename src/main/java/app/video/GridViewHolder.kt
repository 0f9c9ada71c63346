/*
 * Shows one VideoGridItem as a grid cell. bind copies the item's texts and colours into the views
 * and loads its path through Glide. It then attaches listeners for tap, long press and menu tap,
 * and each of them goes through reportAction to the click handler.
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
import databinding.ItemFilesGridBinding
import toolbar.clickActionName
import utils.applyBackground
import utils.applyTint

class GridViewHolder(parent : ViewGroup) : BaseViewHolder(parent) {

    /**
     * Holds the binding built by GridBindingInflater, and the binding getter reads it through this
     * property.
     */
    private val bindingProperty = BaseViewHolder.ViewBindingProperty(GridBindingInflater)

    private val binding : ItemFilesGridBinding
        get() = bindingProperty.getValue(this, ::binding)

    override fun bind(item : Any) {
        // Throws ClassCastException for anything but a VideoGridItem, and the adapter registers
        // this holder only for that type.
        item as VideoGridItem
        with(binding) {
            with(root) {
                applyBackground(item.backgroundColor, this)
            }
            title.text = item.title
            description.text = item.firstSubtitle
            descriptionSize.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            applyTint(ivMenu, item.actionColor)
            applyBackground(item.bottomBackgroundColor, clBottomInfo)
            // Uses GONE rather than INVISIBLE, so a hidden badge takes no space.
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
        // The listeners are created anew on each bind, so they carry the current item and not one
        // from an earlier use of this recycled holder.
        binding.ivMenu.setOnClickListener(
            GridMenuClickListener(
                this,
                item
            )
        )
        binding.root.setOnClickListener(
            GridItemClickListener(
                this,
                item
            )
        )
        binding.root.setOnLongClickListener(
            GridItemLongClickListener(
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
        fun reportAction(holder : GridViewHolder, item : VideoGridItem, clickAction : Int) {
            holder.let { gridViewHolder ->
                gridViewHolder.clickHandler?.invoke(
                    item, bundleOf(
                        Pair("click_action", clickActionName(clickAction)),
                        Pair("item_position", gridViewHolder.adapterPosition)
                    )
                )
            }
        }
    }

    private object GridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {

        override fun invoke(inflater : LayoutInflater, parent : ViewGroup?, attachToRoot : Boolean) : ItemFilesGridBinding =
            ItemFilesGridBinding.inflate(inflater, parent, attachToRoot)
    }
}
