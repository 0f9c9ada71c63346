/*
 * Fills one download grid cell from a DownloadGridViewObject: title, description and its color,
 * action icon, background color, and a circular progress indicator driven by a three-way progress
 * state. The thumbnail frame and the menu icon report clicks through onItemClick. onItemClick
 * passes the item and a bundle to the holder's callback. The bundle holds a click action name and
 * the holder's position. The binding comes from ViewBindingProperty, fed with an inflater object.
 * That object inflates the layout and looks up each required child by id, so a layout lacking any
 * of them fails when the binding is built.
 */
package app.downloads2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import app.download.list.DownloadGridViewObject
import app.download.list.DownloadLinearViewObject.ProgressState
import multitype.BaseViewHolder
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator

import toolbar.ClickAction
import ui.binding2.ItemFilesDownloadGridBinding
import util.AppUtils

class DownloadGridViewHolder(
    parent: ViewGroup,
) : BaseViewHolder<DownloadGridViewObject>(parent) {

    /**
     * DownloadGridBindingInflater is handed over as a Function3 of inflater, parent and attach
     * flag, the same shape as a generated ViewBinding inflate method.
     */
    private val binding by ViewBindingProperty(
        DownloadGridBindingInflater
    )

    /**
     * Each call sets every view value and replaces both click listeners, so a recycled holder
     * shows and reports only the item passed last.
     */
    override fun bind(item: DownloadGridViewObject) {
        val data = item

        binding.titleView.text = data.title
        // description may be null; TextView.setText(null) shows empty text rather than failing.
        binding.statusView.text = data.description
        // setTextColor gets the result of AppUtils.colorOf with the context, not descriptionColor
        // itself.
        binding.statusView.setTextColor(AppUtils.colorOf(context, data.descriptionColor))
        // actionIcon must be a drawable resource id, since setImageResource takes one.
        binding.firstImage.setImageResource(data.actionIcon)
        AppUtils.setBackgroundColorRes(data.backgroundColor, binding.rootLayout)
        // The when covers all three states; only Determinate writes a progress value, so the other
        // two leave the indicator's last value untouched.
        when (val progressState = data.progressState) {
            is ProgressState.Determinate -> {
                binding.progressIndicator.visibility = View.VISIBLE
                // Determinate mode is set before the value, as an indeterminate indicator keeps
                // the value back and shows the one it had.
                binding.progressIndicator.isIndeterminate = false
                binding.progressIndicator.progress = progressState.progress
            }
            ProgressState.Indeterminate -> {
                binding.progressIndicator.visibility = View.VISIBLE
                binding.progressIndicator.isIndeterminate = true
            }
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            ProgressState.Hidden -> {
                binding.progressIndicator.visibility = View.GONE
            }
        }
        // The lambda captures data, so a click reports the item bound at that moment, not a later
        // one.
        binding.secondImage.setOnClickListener {
            // Click codes go to ClickAction.nameOf: 3 for the menu icon, 1 for the
            // thumbnail.
            onItemClick(this, data, 3)
        }
        binding.frameLayout.setOnClickListener {
            onItemClick(this, data, 1)
        }
    }

    companion object {

        /**
         * Despite its name, position is the click code given to ClickAction.nameOf; the list
         * position comes from holder.position when the click happens.
         */
        fun onItemClick(
            holder: DownloadGridViewHolder,
            item: DownloadGridViewObject,
            position: Int,
        ) {
            // With no callback set, the safe call drops the click silently.
            holder.callback?.invoke(
                item,
                bundleOf(
                    "click_action" to ClickAction.nameOf(position),
                    "item_position" to holder.position,
                )
            )
        }
    }

    private object DownloadGridBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesDownloadGridBinding> {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ItemFilesDownloadGridBinding {
            // attachToRoot is false so the parent can still supply layout params; attaching, when
            // asked for, is done by hand below.
            val view = inflater.inflate(R.layout.item_files_download_grid, parent, false)

            // A true attach flag with a null parent throws at parent!!.
            if (attachToParent) {
                parent!!.addView(view)
            }
            // Each lookup throws a NullPointerException naming the missing id's resource name, so
            // a broken layout fails here and never reaches bind.
            return run {
                // Only checked for presence; the binding does not keep this view.
                val bottomInfoViewId = R.id.cl_bottom_info
                ViewBindings.findChildViewById<ConstraintLayout>(view, bottomInfoViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(bottomInfoViewId)}"
                    )
                // This frame is the thumbnail container that bind makes the click target for code
                // 1.
                val frameLayoutViewId = R.id.fl_thumbnail
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, frameLayoutViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(frameLayoutViewId)}"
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
                val statusViewId = R.id.tv_description
                val statusView = ViewBindings.findChildViewById<TextView>(view, statusViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(statusViewId)}"
                    )
                val titleViewId = R.id.tv_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, titleViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(titleViewId)}"
                    )
                // The root must be a ConstraintLayout or the cast throws; arguments are
                // positional, so their order must match the binding's constructor.
                ItemFilesDownloadGridBinding(
                    view as ConstraintLayout,
                    frameLayout,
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
