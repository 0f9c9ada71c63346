package events

/**
 * Asks the main screen to refresh the stored state of one file, given by its path.
 */
class FilesUpdateEvent(val item: String)
