package downloads

/** The files pages' name for the event that opens the player on the stored files at a position. */
typealias PositionEvent = navigation.OpenPlayerEvent
