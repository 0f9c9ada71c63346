/*
 * Builds the download chooser list from contents passed in a Bundle and keeps one checked flag per
 * content beside them. On first attach it sets the button title and sends the items to the view.
 * Both steps read checkedItems, so any change to a flag needs both called again.
 */
package net.galvivik.helper.browser.chooser

import android.content.Context
import android.os.Bundle

import com.example.savefromNew.R

import chooseritems.ChooserDivider
import chooseritems.ChooserItem
import app.chooser.ChooserView

import fileutils.isAudio
import fileutils.isImage
import fileutils.isVideo

import moxy.InjectViewState
import moxy.MvpPresenter

import analytics.Analytics
import net.galvivik.helper.lib.content.entities.Content

@InjectViewState
class ChooserPresenter(
    val context: Context,
    val downloadSource: Analytics,
    bundle: Bundle
) : MvpPresenter<ChooserView>() {
    /**
     * Construction throws IllegalStateException when the bundle lacks this list.
     */
    val contents = bundle.getParcelableArrayList<Content>("argument_download_contents")
        ?: error("Content should be passed")

    /**
     * All items start checked, and the indices match contents.
     */
    val checkedItems = ArrayList<Boolean>(contents.size).apply {
        repeat(contents.size) { add(true) }
    }

    fun updateTitle() {
        val selected = checkedItems.count { it }
        // With 3 of 3 checked, the all-files string is used. With 2 of 3, the plural gets 2 as
        // both count and argument. With no contents, 0 equals the size, so the all-files text
        // shows.
        val title = when (selected) {
            checkedItems.count() ->
                context.getString(R.string.chooser_download_all_files)
            else ->
                context.resources.getQuantityString(
                    R.plurals.chooser_download_some_files,
                    selected,
                    selected
                )
        }

        viewState.setDownloadButtonText(title)
    }

    fun updateItems() {
        // Each content becomes one ChooserItem. flatMap adds a divider after every item and
        // dropLast removes the trailing one, so three items give five entries.
        viewState.showVariants(
            contents.mapIndexed { index, content ->
                val variant = content.variants.first()
                val iconRes: Int
                iconRes = when {
                    isVideo(variant.extension) ->
                        R.drawable.ic_app_type_video
                    isImage(variant.extension) ->
                        R.drawable.ic_app_type_image
                    isAudio(variant.extension) ->
                        R.drawable.ic_app_type_audio
                    else -> android.R.color.transparent
                }
                ChooserItem(
                    leadingIcon = iconRes,
                    background = if (checkedItems.getOrElse(index) { false }) R.color.background_selected
                    else R.color.background_primary,
                    url = variant.firstUrl,
                    title = content.title,
                    size = variant.extension,
                    isChecked = checkedItems.getOrElse(index) { false }
                )
            }
                // Separate the items with dividers
                .flatMap { listOf(it, ChooserDivider) }
                .dropLast(1)
        )
    }

    override fun onFirstViewAttach() {
        updateTitle()
        updateItems()
    }
}
