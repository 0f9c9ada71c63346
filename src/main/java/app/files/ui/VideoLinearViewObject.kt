/*
 * Holds what LinearViewHolder shows for one row; being a data class, it compares by its fields.
 */
package app.files.ui

import androidx.annotation.DrawableRes

data class VideoLinearViewObject(
	val path: String,
	val title: String,
	val firstSubtitle: String,
	val secondSubtitle: String,
	@DrawableRes
	val actionIcon: Int,
	val actionColor: Int,
	val backgroundColor: Int,
	val isNew: Boolean
)
