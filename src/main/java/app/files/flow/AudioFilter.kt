/*
 * Predicate that accepts an extension when FileHelper classifies it as audio.
 */
package app.files.flow

import app.media.FileHelper

object AudioFilter : (String) -> Boolean by { extension ->
    FileHelper.isAudio(extension)
}
