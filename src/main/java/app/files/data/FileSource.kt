package app.files.data

/**
 * Lookups by path return single items or folders; items exposes the root folder tree.
 */
interface FileSource {

    fun findItem(path: String): filemodel.FileItem

    val items: filemodel.Folder

    fun findFolder(path: String): filemodel.Folder

    fun getSettings(): filemodel.Settings
}
