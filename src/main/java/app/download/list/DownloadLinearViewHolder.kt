package app.download.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import toolbar.ClickAction
import util.AppUtils
import app.binding.DownloadLinearItemBinding
import multitype.BaseViewHolder

/**
 * Holder for one download row in list layout; the row is inflated from
 * DownloadLinearItemBinding on first access to binding.
 */
class DownloadLinearViewHolder(parent: ViewGroup) : BaseViewHolder<DownloadLinearViewObject>(parent) {

    private object Inflater : (LayoutInflater, ViewGroup?, Boolean) -> DownloadLinearItemBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DownloadLinearItemBinding {
            return DownloadLinearItemBinding.inflate(p1, p2, p3)
        }
    }

    /**
     * The binding is created through the Inflater object, so the row layout is inflated lazily
     * rather than in the constructor.
     */
    val binding by ViewBindingProperty(Inflater)

    override fun bind(item: DownloadLinearViewObject) {
        val data = item
        binding.title.text = data.title
        binding.description.text = data.description
        binding.description.setTextColor(AppUtils.colorOf(context, data.descriptionColor))
        binding.actionIcon.setImageResource(data.actionIcon)
        AppUtils.setBackgroundColorRes(data.backgroundColor, binding.root)
        // Every branch sets visibility because holders are recycled, and a bar left visible by an
        // earlier item must be hidden or shown again.
        when (val state = data.progressState) {
            is DownloadLinearViewObject.ProgressState.Determinate -> {
                binding.downloadProgress.visibility = View.VISIBLE
                // Indeterminate mode is left before the progress is set, as a bar still
                // indeterminate keeps the value back and shows the one it had.
                binding.downloadProgress.isIndeterminate = false
                binding.downloadProgress.progress = state.progress
            }
            DownloadLinearViewObject.ProgressState.Indeterminate -> {
                binding.downloadProgress.visibility = View.VISIBLE
                binding.downloadProgress.isIndeterminate = true
            }
            DownloadLinearViewObject.ProgressState.Hidden -> {
                binding.downloadProgress.visibility = View.GONE
            }
        }
        // Listeners are replaced on each bind so a recycled row reports the item it currently
        // shows, not an earlier one.
        binding.menuIcon.setOnClickListener {
            sendClick(data, ClickAction.MENU.code)
        }
        // A tap on the progress view (its pause, play or retry icon) is sent as a click.
        binding.progress.setOnClickListener {
            sendClick(data, ClickAction.CLICK.code)
        }
        binding.root.setOnClickListener {
            sendClick(data, ClickAction.CLICK.code)
        }
    }

    // Reports the click with its action name and the item's position to the listener
    private fun sendClick(item: DownloadLinearViewObject, action: Int) {
        // With no listener attached the click is dropped silently.
        callback?.invoke(
            item, bundleOf(
                "click_action" to ClickAction.nameOf(action),
                "item_position" to position
            )
        )
    }
}
