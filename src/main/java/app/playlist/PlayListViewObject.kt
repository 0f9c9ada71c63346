/*
 * Holds what one playlist row shows: file details plus two playback flags.
 */
package app.playlist

data class PlayListViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val duration: Long,
    val currentlyPlaying: Boolean,
    val stateIsPlaying: Boolean
)
