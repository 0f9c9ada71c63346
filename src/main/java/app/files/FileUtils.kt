package app.files

import java.io.File

// Written from filelisting's calls.
object FileUtils {
    /** The file's type is its extension ("" when it has none). */
    fun getFileType(file: File): String = file.extension
}
