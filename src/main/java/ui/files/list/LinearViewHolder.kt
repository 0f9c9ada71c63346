/*
 * Binds one linear image item much as the grid holder does, but without the bottom-info tint, and
 * draws the Glide thumbnail into the type view. Each bind replaces the menu, tap and long-press
 * listeners with new ones that capture the current item. The tap and long-press listeners report
 * through the companion helper. It builds a bundle with the click action name and the holder's
 * current position, then passes it with the item to the holder's callback. If no callback is set,
 * it does nothing.
 */
package ui.files.list

import toolbar.ClickAction
import multitype.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import files.adapter.ItemClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation as RequestOptionsHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import ui.binding2.ItemFilesLinearBinding
import util.AppUtils.setBackgroundTint
import util.AppUtils.applyTint as setColor

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder<ImageLinearViewObject>(parent) {

    val binding: ItemFilesLinearBinding by ViewBindingProperty(ItemFilesLinearBinding::inflate)

    override fun bind(item: ImageLinearViewObject) {
        item as ImageLinearViewObject

        setBackgroundTint(item.backgroundColor, binding.root)

        binding.title.text = item.title
        binding.description.text = item.firstSubtitle
        binding.descriptionSize.text = item.secondSubtitle

        binding.menu.setImageResource(item.actionIcon)
        binding.menu.setColor(item.actionColor)

        binding.badge.isVisible = item.isNew

        val context = this.context
        // The center crop runs before the corner rounding, so the rounded corners fit the cropped
        // thumbnail. The radius is app_corner_radius_s in pixels.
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
            .into(binding.type)

        // Unlike the grid holder, the menu button here uses ItemClickListener, with the holder and
        // item first and action 1 last.
        binding.menu.setOnClickListener(
            ItemClickListener(
                this,
                item,
                1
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

    /**
     * Both linear listeners use this helper. The position is read at click time, so a row that
     * moved after binding reports where it is now.
     */
    companion object {

        /** Passes the item and its click action to the holder's click listener, if one is set. */
        fun doOnIfHasListener(holder: LinearViewHolder, item: ImageLinearViewObject, clickAction: Int) {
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
