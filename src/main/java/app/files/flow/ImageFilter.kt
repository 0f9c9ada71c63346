package app.files.flow

import app.helper.FileHelper

/**
 * Matches a file extension by delegating to FileHelper.isImage.
 */
object ImageFilter : (String) -> Boolean by { extension ->
    FileHelper.isImage(extension)
}
