/*
 * Immutable row data for the list layout; LinearFileViewHolder loads path into its icon when
 * isVideoOrImage is set and styles the row from the three flags.
 */
package app.files.ui2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AllFilesLinearViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val date: String,
    val description: String,
    @DrawableRes val placeholder: Int,
    val isVideoOrImage: Boolean,
    @ColorRes val backgroundTintColor: Int,
    val isChecked: Boolean,
    val isSelectMode: Boolean,
    val isNew: Boolean
)
