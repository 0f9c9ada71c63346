package downloads

/** Asks the main screen to play the files just stored for the player, from this position. */
data class PositionEvent(val position: Int)
