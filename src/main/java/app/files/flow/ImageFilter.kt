/*
 * Predicate that accepts an extension when FileHelper classifies it as an image.
 */
package app.files.flow

import app.media.FileHelper

object ImageFilter : (String) -> Boolean by { extension ->
    FileHelper.isImage(extension)
}
