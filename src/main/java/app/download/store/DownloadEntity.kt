/*
 * Maps one row of the downloads table, where each constructor property is a non-null column and
 * the DAO stores the two enum columns as text.
 */
package app.download.store

import android.provider.BaseColumns
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import download.DownloadStatus
import net.galvivik.helper.lib.content.entities.Content

@Entity(tableName = "downloads")
data class DownloadEntity(
    @ColumnInfo(name = "status")
    val status: DownloadStatus,
    @ColumnInfo(name = "downloaded_size")
    val downloadedSize: Long,
    @ColumnInfo(name = "total_size")
    val totalSize: Long,
    @ColumnInfo(name = "remaining_time")
    val remainingTime: Long,
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "additional_url")
    val additionalUrl: String,
    @ColumnInfo(name = "domain")
    val domain: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "extension")
    val extension: String,
    @ColumnInfo(name = "action_after")
    val actionAfter: Content.ActionAfter,
    @ColumnInfo(name = "file_path")
    val filePath: String,
) {
    /**
     * Declared in the body, so the data class's equals, hashCode, toString and copy ignore it. A
     * value of 0 means not yet stored, and the insert turns 0 into NULL so SQLite picks a new id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = BaseColumns._ID)
    var rowId = 0L
}
