package errors

/**
 * Event the entrance offer dialog sends to the activity's MainViewModel when it is dismissed.
 */
object ErrorEvent
