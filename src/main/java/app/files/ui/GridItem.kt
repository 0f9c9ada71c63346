/*
 * Holds what GridViewHolder shows for one grid cell: texts, image path, colors, action icon and
 * new badge.
 */
package app.files.ui

import androidx.annotation.DrawableRes

class GridItem(
	val path: String,
	val title: String,
	val firstSubtitle: String,
	val secondSubtitle: String,
	@DrawableRes
	val actionIcon: Int,
	val actionColor: Int,
	val backgroundColor: Int,
	val badgeColor: Int,
	val isNew: Boolean
)
