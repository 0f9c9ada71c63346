/*
 * Captures storage figures once, when the object is first used: the external storage directory
 * plus the total and available block counts and free bytes of the data directory's file system,
 * read through StatFs. A nested helper counts regular files under a directory recursively.
 */
package storage2

import android.os.Environment
import android.os.StatFs
import java.io.File

object StorageStats {

    @JvmField
    val externalStorageDirectory: File

    @JvmField
    val totalBlocks: Long

    @JvmField
    val availableBlocks: Long

    @JvmField
    val availableBytes: Long

    object FileCounter {
        @JvmStatic
        fun countFiles(file: File): Int {
            var count = 0

            if (file.exists()) {
                file.listFiles()?.forEach { child ->
                    if (child.isFile) {
                        count++
                    } else if (child.isDirectory) {
                        count += countFiles(child)
                    }
                }
            }

            return count
        }
    }

    init {
        val dataDir = Environment.getDataDirectory()
        externalStorageDirectory = Environment.getExternalStorageDirectory()

        val stat = StatFs(dataDir.path)
        val blockSize = stat.blockSizeLong

        totalBlocks = stat.blockCountLong
        availableBlocks = stat.availableBlocksLong
        // Free bytes are available blocks times block size; for example, 1000 blocks of 4096 bytes
        // give 4,096,000.
        availableBytes = availableBlocks * blockSize
    }

}
