package app.download.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.toolbar.ClickActionResolver
import mh.AppUtils
import net.galvivik.helper.feature.files.databinding.ItemFilesDownloadLinearNewBinding
import qh.BaseViewHolder

/**
 * Holder for one download row in list layout; the row is inflated from
 * ItemFilesDownloadLinearNewBinding on first access to binding.
 */
class DownloadLinearViewHolder(parent: ViewGroup) : BaseViewHolder<DownloadLinearViewObject>(parent) {

    private object Inflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesDownloadLinearNewBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesDownloadLinearNewBinding {
            return ItemFilesDownloadLinearNewBinding.inflate(p1, p2, p3)
        }
    }

    /**
     * The binding is created through the Inflater object, so the row layout is inflated lazily
     * rather than in the constructor.
     */
    val binding by BaseViewHolder.ViewBindingProperty<DownloadLinearViewHolder, ItemFilesDownloadLinearNewBinding>(Inflater)

    override fun bind(item: DownloadLinearViewObject) {
        val data = item
        binding.title.text = data.title
        binding.description.text = data.description
        binding.description.setTextColor(AppUtils.getColor(context, data.descriptionColor))
        binding.actionIcon.setImageResource(data.actionIcon)
        AppUtils.setBackground(data.backgroundColor, binding.root)
        // Every branch sets visibility because holders are recycled, and a bar left visible by an
        // earlier item must be hidden or shown again.
        when (val state = data.progressState) {
            is DownloadLinearViewObject.ProgressState.Determinate -> {
                binding.pbDownload.visibility = View.VISIBLE
                // Progress is set before leaving indeterminate mode, so the bar shows the new
                // value once it switches back to determinate.
                binding.pbDownload.progress = state.progress
                binding.pbDownload.isIndeterminate = false
            }
            DownloadLinearViewObject.ProgressState.Indeterminate -> {
                binding.pbDownload.visibility = View.VISIBLE
                binding.pbDownload.isIndeterminate = true
            }
            DownloadLinearViewObject.ProgressState.Hidden -> {
                binding.pbDownload.visibility = View.GONE
            }
        }
        // Listeners are replaced on each bind so a recycled row reports the item it currently
        // shows, not an earlier one.
        binding.menuIcon.setOnClickListener {
            sendClick(data, ClickActionResolver.MENU)
        }
        // A tap on the progress view is sent as SORT, not as a progress action.
        binding.progress.setOnClickListener {
            sendClick(data, ClickActionResolver.SORT)
        }
        binding.root.setOnClickListener {
            sendClick(data, ClickActionResolver.BIND)
        }
    }

    // Reports the click with its action name and the item's position to the listener
    private fun sendClick(item: DownloadLinearViewObject, action: Int) {
        // With no listener attached the click is dropped silently.
        listener?.invoke(
            item, bundleOf(
                "click_action" to ClickActionResolver.nameOf(action),
                "item_position" to itemPosition()
            )
        )
    }
}
