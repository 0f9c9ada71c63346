/*
 * Declares the reads and writes the download store runs on the downloads table. The two reads
 * return Flows that emit again when the table changes. The suspend calls cover a single-row
 * lookup, batch insert, full update, progress-only update and two kinds of delete. DownloadDaoImpl
 * carries out each one.
 */
package app.download.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import download.DownloadStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    @Query("SELECT * FROM downloads")
    fun getAll(): Flow<List<DownloadEntity>>

    @Query("SELECT file_path FROM downloads WHERE extension IN (:extensions)")
    fun getFilePathsByExtensions(extensions: List<String>): Flow<List<String>>

    @Query("UPDATE downloads SET status=:status, downloaded_size=:downloadedSize, total_size=:totalSize, remaining_time=:remainingTime WHERE _id=:id")
    suspend fun updateProgress(
        id: Long,
        status: DownloadStatus,
        downloadedSize: Long,
        totalSize: Long,
        remainingTime: Long,
    )

    /**
     * Only rows whose stored status text is exactly SUCCESS are removed, so this literal must
     * match the name DownloadStatus.SUCCESS is stored under.
     */
    @Query("DELETE FROM downloads WHERE status == 'SUCCESS' AND file_path IN (:filePaths)")
    suspend fun deleteSuccessfulByFilePaths(filePaths: Set<String>)

    /**
     * Gives null when no row has this id.
     */
    @Query("SELECT * FROM downloads WHERE _id=:id")
    suspend fun getById(id: Long): DownloadEntity?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(downloadEntity: DownloadEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(downloadEntities: ArrayList<DownloadEntity>)

    @Query("DELETE FROM downloads WHERE _id == :id")
    suspend fun deleteById(id: Long)
}
