/*
 * Function object that turns a path string into a java.io.File.
 */
package sharing

import java.io.File

object PathToFile : Function1<String, File> {
    override fun invoke(
        path: String,
    ) = File(path)
}
