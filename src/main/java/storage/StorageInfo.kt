/*
 * Each property reads the platform again on every access, because each is a getter with no stored
 * value.
 */
package storage

import android.os.Environment
import java.io.File

/**
 * The shared storage's root folder and its space, read when asked.
 */
object StorageInfo {
    val rootFolder: File
        get() = Environment.getExternalStorageDirectory()

    val totalSpace: Long
        get() = rootFolder.totalSpace

    val freeSpace: Long
        get() = rootFolder.freeSpace

    val availableSpace: Long
        get() = rootFolder.usableSpace

    /** Counts the files under a folder, descending into its folders. */
    object FileCounter {
        /**
         * listFiles gives null for a non-folder or unreadable folder, which counts as 0, and empty
         * folders add nothing: two files plus a subfolder holding three give 5.
         */
        fun count(folder: File): Int =
            folder.listFiles()?.sumOf { if (it.isDirectory) count(it) else 1 } ?: 0
    }
}
