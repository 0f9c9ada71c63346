package navigation

/**
 * Asks the main screen to open the player on the file at this position of the files list.
 */
class OpenPlayerEvent(val file: Int)
