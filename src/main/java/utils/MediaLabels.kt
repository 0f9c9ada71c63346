package utils

import app.media.isAudioExtension
import app.media.isVideoExtension

// Written from the quality dialog's callers.

val String.isVideoFile: Boolean get() = isVideoExtension()

val String.isAudioFile: Boolean get() = isAudioExtension()

/** The site name as the analytics events carry it: lower case, without a leading "www.". */
fun formatDomain(domain: String): String = domain.lowercase().removePrefix("www.")
