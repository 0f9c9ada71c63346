/*
 * Enumerates three media kinds: video, audio and image.
 */
package ui.model

enum class MediaType {
    VIDEO,
    AUDIO,
    IMAGE
}
