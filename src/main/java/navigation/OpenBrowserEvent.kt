package navigation

/**
 * Asks the main screen to switch to the browser tab.
 */
object OpenBrowserEvent
