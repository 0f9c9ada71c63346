package app.files.adapter

import androidx.annotation.DrawableRes

/**
 * One audio file as a grid cell of the old files screen, written from its callers (the audio
 * presenter and [FilesGridViewHolder]); colours are resource ids, the bottom strip's marks
 * selected items.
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
    val isNew: Boolean
)
