package ui.files.list

import actions.ClearHistoryAction
import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import files.adapter.ItemClickListener
import image.corners.RoundedCornersTransformation
import image.options.RequestOptionsHolder
import image.transform.CenterCropTransformation
import ui.binding2.ItemFilesLinearBinding
import utils.setBackgroundTint
import utils.setColor

/**
 * View holder for linear image items; bind expects an ImageLinearViewObject and throws on any
 * other type.
 */
class LinearViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    val binding: ItemFilesLinearBinding by BaseViewHolder.ViewBindingDelegate(ItemFilesLinearBinding::inflate)

    override fun bind(item: Any) {
        item as ImageLinearViewObject

        setBackgroundTint(item.backgroundColor, binding.root)

        binding.tvTitle.text = item.title
        binding.tvFirstSubtitle.text = item.firstSubtitle
        binding.tvSecondSubtitle.text = item.secondSubtitle

        binding.ivMenu.setImageResource(item.actionIcon)
        binding.ivMenu.setColor(item.actionColor)

        // Unlike the grid layout, no separate bottom strip tint is applied here.
        binding.tvNew.isVisible = item.isNew

        val context = this.context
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

        // The menu icon uses ItemClickListener with action 1, separate from the root listeners.
        binding.ivMenu.setOnClickListener(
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

    companion object {

        /** Passes the item and its click action to the holder's click listener, if one is set. */
        fun doOnIfHasListener(holder: LinearViewHolder, item: ImageLinearViewObject, clickAction: Int) {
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
