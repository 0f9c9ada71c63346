/*
 * Holds the display data for one grid cell. FileItemsDiffCallback uses path to decide whether two
 * cells are the same entry.
 */
package files2

class GridFileItem(
	val path: String,
	val title: String,
	val firstSubtitle: String,
	val secondSubtitle: String,
	val actionIcon: Int,
	val actionColor: Int,
	val backgroundColor: Int,
	val infoBackgroundColor: Int,
	val isNew: Boolean
)
