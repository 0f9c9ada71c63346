/*
 * Immutable row data for the grid layout; GridFileViewHolder reads its name, description, path,
 * placeholder, tint and the three flags that pick a mode.
 */
package app.files.ui2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AllFilesGridViewObject(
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
