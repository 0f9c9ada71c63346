package events

/**
 * Asks the main screen to hide or show its bottom navigation bar.
 */
class NavigationBarEvent(val hidden: Boolean)
