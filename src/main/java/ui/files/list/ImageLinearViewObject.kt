/*
 * Display data for one linear image row. Data-class equality compares every field, and the diff
 * callback uses it for its content check.
 */
package ui.files.list

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class ImageLinearViewObject(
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

    val isNew: Boolean
)
