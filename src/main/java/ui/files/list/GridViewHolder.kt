/*
 * Binds one grid image item to its view: its texts, the menu icon and tint, the background tints,
 * the new badge and a Glide thumbnail. Each bind attaches new menu, click and long-click listeners
 * that capture the current item, replacing the ones from the previous bind. The click and
 * long-click listeners report through the companion helper. It builds a bundle holding the click
 * action name and the holder's position, then passes that bundle and the item to the holder's
 * callback. If no callback is set, it does nothing.
 */
package ui.files.list

import toolbar.ClickAction
import multitype.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation as RequestOptionsHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import ui.binding2.ItemFilesGridBinding
import ui.listeners.ItemActionClickListener
import util.AppUtils.setBackgroundTint
import util.AppUtils.applyTint as setColor

internal class GridViewHolder(parent: ViewGroup) : BaseViewHolder<ImageGridViewObject>(parent) {

    val binding: ItemFilesGridBinding by ViewBindingProperty(ItemFilesGridBinding::inflate)

    override fun bind(item: ImageGridViewObject) {
        item as ImageGridViewObject

        setBackgroundTint(item.backgroundColor, binding.root)

        binding.title.text = item.title
        binding.description.text = item.firstSubtitle
        binding.descriptionSize.text = item.secondSubtitle

        binding.menu.setImageResource(item.actionIcon)
        binding.menu.setColor(item.actionColor)
        setBackgroundTint(item.bottomBackgroundColor, binding.bottomInfo)
        binding.badge.isVisible = item.isNew

        val context = this.context
        // Glide applies the center crop before the rounding, so the corners are cut on the cropped
        // image that fills the view. The corner radius comes from app_corner_radius_s, converted
        // to pixels.
        Glide.with(context)
            .load(item.path)
            .transform(
                RequestOptionsHolder(
                    CenterCropTransformation(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
                    )
                )
            )
            .into(binding.background)

        binding.menu.setOnClickListener(
            ItemActionClickListener(
                1,
                this,
                item
            )
        )

        // The tap and long-press listeners pass action codes 1 and 2, and the helper turns each
        // code into a name.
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

    /**
     * Both grid listeners use this helper. The position is read when the click happens, not when
     * the listener was created.
     */
    companion object {

        /** Passes the item and its click action to the holder's click listener, if one is set. */
        fun doOnIfHasListener(holder: GridViewHolder, item: ImageGridViewObject, clickAction: Int) {
            (holder.callback ?: return)(
                item,
                bundleOf(
                    "click_action" to ClickAction.nameOf(clickAction),
                    "item_position" to holder.position
                )
            )
        }
    }
}
