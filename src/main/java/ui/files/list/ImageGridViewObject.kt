package ui.files.list

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One image as a grid cell, written from its callers like [ImageLinearViewObject]; the bottom
 * strip takes its own colour, which marks selected items.
 */
data class ImageGridViewObject(
    val path: String,
    val title: String,
    val firstSubtitle: String?,
    val secondSubtitle: String,

    @DrawableRes
    val actionIcon: Int,
    @ColorInt
    val actionColor: Int,
    @ColorInt
    val backgroundColor: Int,
    @ColorInt
    val bottomBackgroundColor: Int,

    val isNew: Boolean
)
