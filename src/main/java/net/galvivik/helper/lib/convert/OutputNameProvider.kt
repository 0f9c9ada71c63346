/*
 * Maps n to an MP3 path next to the source: for "/a/x.mp4", 1 gives "/a/x.mp3" and 3 gives
 * "/a/x(3).mp3".
 */
package net.galvivik.helper.lib.convert

internal class OutputNameProvider(private val sourcePath: String) : (Int) -> String {
    override fun invoke(n: Int): String {
        val suffix = if(n > 1) "($n)" else ""
        return "${sourcePath.substringBeforeLast(".")}$suffix.mp3"
    }
}
