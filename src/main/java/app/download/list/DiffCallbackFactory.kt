/*
 * Builds a DownloadDiffCallback that compares the old list against the new one.
 */
package app.download.list

object DiffCallbackFactory : (
    List<Any>, List<Any>
) -> DownloadDiffCallback {

    override fun invoke(p1: List<Any>, p2: List<Any>): DownloadDiffCallback {
        return DownloadDiffCallback(p1, p2)
    }
}
