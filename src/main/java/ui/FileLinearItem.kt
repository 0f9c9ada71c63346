package ui

/**
 * Linear view presentation of a file entry.
 *
 * @param title Display name.
 * @param path File path, used as the thumbnail source.
 * @param isAudio `true` for audio files (shows the audio icon instead of a thumbnail).
 * @param isNew `true` to show the "new" label.
 * @param description Secondary text under the title.
 * @param descriptionColor Color for [description].
 * @param backgroundColor Background tint for the item card.
 * @param titleColor Color for [title].
 */
internal data class FileLinearItem(
	val title: String,
	val path: String,
	val isAudio: Boolean,
	val isNew: Boolean,
	val description: String,
	val descriptionColor: Int,
	val backgroundColor: Int,
	val titleColor: Int,
) {
	/**
	 * Logs under the name FileItemLinearViewObject; titleColor is part of equality even though
	 * bind does not use it.
	 */
	override fun toString(): String =
		"FileItemLinearViewObject(title=$title, path=$path, isAudio=$isAudio, isNew=$isNew, " +
			"description=$description, descriptionColor=$descriptionColor, backgroundColor=$backgroundColor, " +
			"titleColor=$titleColor)"
}
