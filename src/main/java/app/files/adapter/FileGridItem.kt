package app.files.adapter

import androidx.annotation.DrawableRes

/**
 * The audio page's grid cell (written from FilesGridViewHolder's reads, beside AudioLinearViewObject):
 * texts, the menu icon and its tint, the card and info strip colours (resource ids) and the new badge.
 */
data class FileGridItem(
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    @DrawableRes
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val bottomBackgroundColor: Int,
    val isNew: Boolean,
)
