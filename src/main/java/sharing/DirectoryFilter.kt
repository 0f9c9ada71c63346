/*
 * Predicate that accepts a File only when it is a directory.
 */
package sharing

import java.io.File

object DirectoryFilter : Function1<File, Boolean> {
    override fun invoke(
        file: File,
    ) = file.isDirectory
}
