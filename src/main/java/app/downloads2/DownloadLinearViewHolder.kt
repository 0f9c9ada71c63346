/*
 * Fills one linear download row from a DownloadLinearViewObject. It sets the same title,
 * description, icon, background and progress fields as the grid holder. Clicks go through two
 * listener objects: the menu icon sends code 3 and the row container sends code 1. Both call
 * onItemClick, which passes the item and a bundle of click action name and holder position to the
 * callback. The binding inflater requires nine child views but passes only six of them, plus the
 * root, into the binding. Three text views are checked for presence only.
 */
package app.downloads2

import toolbar.ClickAction as ClearHistoryAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import app.download.list.DownloadLinearViewObject.ProgressState
import app.download.list.DownloadLinearViewObject as BrowserFragment
import multitype.BaseViewHolder
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator

import ui.binding2.ItemFilesDownloadLinearBinding
import util.AppUtils

/**
 * Typed on Any, so the adapter can hand it any item, but bind accepts only one type.
 */
class DownloadLinearViewHolder(
    parent: ViewGroup,
) : BaseViewHolder<Any>(parent) {

    private val binding by ViewBindingProperty(
        DownloadLinearBindingInflater
    )

    override fun bind(item: Any) {
        // Any item that is not a DownloadLinearViewObject makes this cast throw
        // ClassCastException.
        val data = item as BrowserFragment

        binding.titleView.text = data.title
        // A null description shows as empty text.
        binding.statusView.text = data.description
        binding.statusView.setTextColor(AppUtils.colorOf(context, data.descriptionColor))
        binding.firstImage.setImageResource(data.actionIcon)
        AppUtils.setBackgroundColorRes(data.backgroundColor, binding.rootLayout)
        // All three states are handled; Indeterminate and Hidden leave the last progress value as
        // it was.
        when (val progressState = data.progressState) {
            is ProgressState.Determinate -> {
                binding.progressIndicator.visibility = View.VISIBLE
                // As in the grid holder, the mode is switched before the value is written.
                binding.progressIndicator.isIndeterminate = false
                binding.progressIndicator.progress = progressState.progress
            }
            ProgressState.Indeterminate -> {
                binding.progressIndicator.visibility = View.VISIBLE
                binding.progressIndicator.isIndeterminate = true
            }
            ProgressState.Hidden -> {
                // GONE frees the space the indicator held.
                binding.progressIndicator.visibility = View.GONE
            }
        }
        // A new listener per bind holds this holder and the current item, so a recycled row
        // reports the new item; it sends code 3.
        binding.secondImage.setOnClickListener(
            DownloadLinearActionListener(
                this, data
            )
        )
        // The row container's listener sends code 1.
        binding.rootLayout.setOnClickListener(
            DownloadLinearMenuListener(
                this, data
            )
        )
    }

    companion object {

        /**
         * position is the click code resolved by ClearHistoryAction.nameOf; item_position is read
         * from the holder at click time.
         */
        fun onItemClick(
            holder: DownloadLinearViewHolder,
            item: BrowserFragment,
            position: Int,
        ) {
            // Nothing is sent when no callback is set.
            holder.callback?.invoke(
                item,
                bundleOf(
                    "click_action" to ClearHistoryAction.nameOf(position),
                    "item_position" to holder.position,
                )
            )
        }
    }

    private object DownloadLinearBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesDownloadLinearBinding> {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ItemFilesDownloadLinearBinding {
            // Inflated without attaching so the parent's layout params apply; attaching follows
            // only when asked for.
            val view = inflater.inflate(R.layout.item_files_download_linear, parent, false)

            if (attachToParent) {
                // Throws if attachToParent is true but parent is null.
                parent!!.addView(view)
            }
            return run {
                // The FrameLayout with id fl_progress is what this inflater calls rootLayout and
                // passes as the binding's second argument.
                val rootLayoutViewId = R.id.fl_progress
                val rootLayout = ViewBindings.findChildViewById<FrameLayout>(view, rootLayoutViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(rootLayoutViewId)}"
                    )
                val firstImageViewId = R.id.iv_action
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, firstImageViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(firstImageViewId)}"
                    )
                val secondImageViewId = R.id.iv_menu
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, secondImageViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(secondImageViewId)}"
                    )
                val progressIndicatorViewId = R.id.pb_download
                val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, progressIndicatorViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(progressIndicatorViewId)}"
                    )
                // This lookup and the next two only assert presence: a missing id throws, but none
                // of the three views reaches the binding.
                val titleArtistViewId = R.id.tv_artist_name
                val titleArtistView = ViewBindings.findChildViewById<TextView>(view, titleArtistViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(titleArtistViewId)}"
                    )
                val statusViewId = R.id.tv_description
                val statusView = ViewBindings.findChildViewById<TextView>(view, statusViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(statusViewId)}"
                    )
                val statusArtistViewId = R.id.tv_description_size
                val statusArtistView = ViewBindings.findChildViewById<TextView>(view, statusArtistViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(statusArtistViewId)}"
                    )
                val newViewId = R.id.tv_new
                val newView = ViewBindings.findChildViewById<TextView>(view, newViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(newViewId)}"
                    )
                val titleViewId = R.id.tv_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, titleViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(titleViewId)}"
                    )
                // The root cast throws unless the layout root is a ConstraintLayout; argument
                // order must match the binding's constructor.
                ItemFilesDownloadLinearBinding(
                    view as ConstraintLayout,
                    rootLayout,
                    firstImage,
                    secondImage,
                    progressIndicator,
                    statusView,
                    titleView,
                )
            }
        }
    }
}
