/*
 * Both helpers split text only, never touching the file system. For example, "a/b.tar.gz" gives
 * the name "b.tar.gz" and the extension "gz", while "a.b/c" has no extension.
 */
package fileutils

// Written from the callers (delete and share dialogs): names taken from a file path.

/** The text after the last slash; a path without one is its own name. */
val String.fileName: String
    get() = substringAfterLast('/')

fun fileName(path: String): String = path.fileName

/** The text after the last dot of the name, or "" when it has none. */
fun extension(path: String): String = path.fileName.substringAfterLast('.', "")
