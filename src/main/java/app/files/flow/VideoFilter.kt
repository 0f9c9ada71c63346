/*
 * Predicate that accepts an extension when FileHelper classifies it as video.
 */
package app.files.flow

import app.media.FileHelper

object VideoFilter : (String) -> Boolean by { extension ->
    FileHelper.isVideo(extension)
}
