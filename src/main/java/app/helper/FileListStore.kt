/*
 * Keeps an in-memory file list that setFiles replaces as a whole, alongside an event stream
 * exposed read-only as filesFlow.
 */
package app.helper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FileListStore {
    val files: ArrayList<FileItem> = ArrayList()
    val eventChannel = MutableSharedFlow<Any>()
    val filesFlow = eventChannel.asSharedFlow()

    fun setFiles(files: List<FileItem>) {
        this.files.clear()
        this.files.addAll(files)
    }
}
