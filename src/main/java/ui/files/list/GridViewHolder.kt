package ui.files.list

import actions.ClearHistoryAction
import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import image.corners.RoundedCornersTransformation
import image.options.RequestOptionsHolder
import image.transform.CenterCropTransformation
import ui.binding2.ItemFilesGridBinding
import ui.listeners.ItemActionClickListener
import utils.setBackgroundTint
import utils.setColor

/**
 * View holder for grid image items; bind expects an ImageGridViewObject and throws on any other
 * type.
 */
internal class GridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    val binding: ItemFilesGridBinding by BaseViewHolder.ViewBindingDelegate(ItemFilesGridBinding::inflate)

    override fun bind(item: Any) {
        item as ImageGridViewObject

        setBackgroundTint(item.backgroundColor, binding.root)

        binding.tvTitle.text = item.title
        binding.tvFirstSubtitle.text = item.firstSubtitle
        binding.tvSecondSubtitle.text = item.secondSubtitle

        binding.ivMenu.setImageResource(item.actionIcon)
        binding.ivMenu.setColor(item.actionColor)
        // The bottom info strip gets its own tint, separate from the card background.
        setBackgroundTint(item.bottomBackgroundColor, binding.clBottomInfo)
        binding.tvNew.isVisible = item.isNew

        val context = this.context
        // Preview is center-cropped first, then rounded, so corners apply to the cropped image.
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
            .into(binding.ivPreview)

        // The menu icon reports action 1 through its own listener, apart from the root click.
        binding.ivMenu.setOnClickListener(
            ItemActionClickListener(
                1,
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

    /**
     * Does nothing when no click listener is attached; the bundle carries the action name and the
     * current adapter position.
     */
    companion object {

        /** Passes the item and its click action to the holder's click listener, if one is set. */
        fun doOnIfHasListener(holder: GridViewHolder, item: ImageGridViewObject, clickAction: Int) {
            (holder.clickListener ?: return)(
                item,
                bundleOf(
                    "click_action" to ClearHistoryAction.clickActionName(clickAction),
                    "item_position" to holder.position()
                )
            )
        }
    }
}
