package events

/**
 * Tells the main screen that the file at [path] is being shown to the user.
 */
class VisibleForUser(val path: String)
