package ui

/**
 * Grid view presentation of a file entry.
 *
 * @param title Display name.
 * @param path File path, used as the thumbnail source.
 * @param isAudio `true` for audio files (shows the type icon on the thumbnail).
 * @param isNew `true` to show the "new" label.
 * @param description Secondary text under the title.
 * @param descriptionColor Color for [description].
 * @param backgroundColor Background tint for the item card.
 * @param titleColor Color for [title] and the menu icon.
 * @param infoColor Background tint for the bottom info area.
 */
internal data class FileGridItem(
	val title: String,
	val path: String,
	val isAudio: Boolean,
	val isNew: Boolean,
	val description: String,
	val descriptionColor: Int,
	val backgroundColor: Int,
	val titleColor: Int,
	val infoColor: Int,
) {
	/**
	 * Logs under the name FileItemGridViewObject, not the class name; toString has no effect on
	 * equality.
	 */
	override fun toString(): String =
		"FileItemGridViewObject(title=$title, path=$path, isAudio=$isAudio, isNew=$isNew, " +
			"description=$description, descriptionColor=$descriptionColor, backgroundColor=$backgroundColor, " +
			"titleColor=$titleColor, infoColor=$infoColor)"
}
