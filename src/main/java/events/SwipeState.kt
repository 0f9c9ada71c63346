package events

/**
 * Tells the main screen whether its pages may be swiped (the player turns it off while it fills
 * the screen).
 */
class SwipeState(val enabled: Boolean)
