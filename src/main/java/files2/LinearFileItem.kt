/*
 * Holds the display data for one list row and gives it value equality. This lets
 * FileItemsDiffCallback treat a rebuilt row with the same fields as unchanged content.
 */
package files2

class LinearFileItem(
	val path: String,
	val title: String,
	val firstSubtitle: String,
	val secondSubtitle: String,
	val actionIcon: Int,
	val actionColor: Int,
	val backgroundColor: Int,
	val isNew: Boolean
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is LinearFileItem) {
			return false
		}
		// Every property is compared. A row with the same path but a new title is still the same
		// entry to the diff, but its contents count as changed.
		return path == other.path &&
			title == other.title &&
			firstSubtitle == other.firstSubtitle &&
			secondSubtitle == other.secondSubtitle &&
			actionIcon == other.actionIcon &&
			actionColor == other.actionColor &&
			backgroundColor == other.backgroundColor &&
			isNew == other.isNew
	}

	override fun hashCode(): Int {
		// Folds the fields in the same order that equals checks them, multiplying by 31 at each
		// step. Int fields are added as they are, and isNew is added as 1 or 0. Overflow wraps
		// around, and equal items always hash equally.
		var result = path.hashCode()
		result = result * 31 + title.hashCode()
		result = result * 31 + firstSubtitle.hashCode()
		result = result * 31 + secondSubtitle.hashCode()
		result = result * 31 + actionIcon
		result = result * 31 + actionColor
		result = result * 31 + backgroundColor
		result = result * 31 + if (isNew) 1 else 0
		return result
	}

	/**
	 * Lists every property in the same order as equals; the label in the text is written as shown,
	 * not taken from the class name.
	 */
	override fun toString(): String =
		"ImageLinearViewObject(path=$path, title=$title, firstSubtitle=$firstSubtitle, " +
			"secondSubtitle=$secondSubtitle, actionIcon=$actionIcon, actionColor=$actionColor, " +
			"backgroundColor=$backgroundColor, isNew=$isNew)"
}
