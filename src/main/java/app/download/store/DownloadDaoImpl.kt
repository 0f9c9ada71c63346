/*
 * Carries out every DownloadDao call against the Room database. Reads build a RoomSQLiteQuery and
 * either wrap it in a Flow that re-runs when the downloads table changes or run it once over a
 * cursor. Writes run inside CoroutinesRoom.execute with a transaction that is marked successful
 * only after the statement completes. Insert and full update go through entity adapters whose bind
 * methods fill the columns in a fixed order. The two fixed-text writes reuse shared statements
 * that must be released after each use, and enum columns pass through the private string
 * converters in both directions.
 */
package app.download.store

import android.database.Cursor
import android.os.CancellationSignal
import android.provider.BaseColumns
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import download.DownloadStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.lib.content.entities.Content

@Suppress("CAST_NEVER_SUCCEEDS")
@SuppressWarnings(value = ["all", "removal"])
class DownloadDaoImpl(
    internal val __db: RoomDatabase
) : DownloadDao {
    /**
     * Internal rather than private so InsertListCallable can run batch inserts with it.
     */
    internal val __insertionAdapterOfDownloadEntity: EntityInsertionAdapter<DownloadEntity>

    /**
     * Used only by update(), and writes every column of the row whose _id equals the entity's
     * rowId.
     */
    private val __updateAdapterOfDownloadEntity: EntityDeletionOrUpdateAdapter<DownloadEntity>

    /**
     * Shared statements are handed out by acquire(), and each caller must release() them in a
     * finally block, as updateProgress and deleteById do.
     */
    private val __updateProgressQuery: UpdateProgressQuery

    private val __deleteByIdQuery: DeleteByIdQuery

    /**
     * Adapters and shared statements are built once per DAO, and each compiles its SQL when first
     * acquired.
     */
    init {
        this.__insertionAdapterOfDownloadEntity = object :
            EntityInsertionAdapter<DownloadEntity>(__db) {
            override fun createQuery(): String {
                // nullif(?, 0) turns a rowId of 0 into NULL, so a new entity gets an id chosen by
                // SQLite while a nonzero rowId is inserted as given; OR ABORT makes a clash with
                // an existing _id throw instead of replacing the row.
                return "INSERT OR ABORT INTO `downloads` (`status`,`downloaded_size`,`total_size`,`remaining_time`,`url`,`additional_url`,`domain`,`name`,`extension`,`action_after`,`file_path`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
            }

            // Positions 1 to 12 follow the column list in createQuery, so changing one side
            // without the other stores values in the wrong columns.
            override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
                // Enums are written as their names, matching what stringToStatus and
                // stringToActionAfter read back.
                val _tmp: String = entity.status.statusToString()
                statement.bindString(1, _tmp)
                statement.bindLong(2, entity.downloadedSize)
                statement.bindLong(3, entity.totalSize)
                statement.bindLong(4, entity.remainingTime)
                statement.bindString(5, entity.url)
                statement.bindString(6, entity.additionalUrl)
                statement.bindString(7, entity.domain)
                statement.bindString(8, entity.name)
                statement.bindString(9, entity.extension)
                val _tmp_1: String = entity.actionAfter.actionAfterToString()
                statement.bindString(10, _tmp_1)
                statement.bindString(11, entity.filePath)
                // Feeds the nullif above, e.g. rowId 0 becomes NULL and rowId 7 stays 7.
                statement.bindLong(12, entity.rowId)
            }
        }
        this.__updateAdapterOfDownloadEntity = object :
            EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            override fun createQuery(): String {
                // The WHERE _id comes last, so the entity's rowId is bound twice: at 12 as the new
                // _id and at 13 to pick the row, which leaves the key unchanged. If no row has
                // that id, nothing is written.
                return "UPDATE OR ABORT `downloads` SET `status` = ?,`downloaded_size` = ?,`total_size` = ?,`remaining_time` = ?,`url` = ?,`additional_url` = ?,`domain` = ?,`name` = ?,`extension` = ?,`action_after` = ?,`file_path` = ?,`_id` = ? WHERE `_id` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
                val _tmp: String = entity.status.statusToString()
                statement.bindString(1, _tmp)
                statement.bindLong(2, entity.downloadedSize)
                statement.bindLong(3, entity.totalSize)
                statement.bindLong(4, entity.remainingTime)
                statement.bindString(5, entity.url)
                statement.bindString(6, entity.additionalUrl)
                statement.bindString(7, entity.domain)
                statement.bindString(8, entity.name)
                statement.bindString(9, entity.extension)
                val _tmp_1: String = entity.actionAfter.actionAfterToString()
                statement.bindString(10, _tmp_1)
                statement.bindString(11, entity.filePath)
                statement.bindLong(12, entity.rowId)
                statement.bindLong(13, entity.rowId)
            }
        }
        this.__updateProgressQuery = UpdateProgressQuery(__db)
        this.__deleteByIdQuery = DeleteByIdQuery(__db)
    }

    /**
     * The Flow runs the query again whenever Room reports a change to the downloads table.
     */
    override fun getAll(): Flow<List<DownloadEntity>> {
        val _sql: String = "SELECT * FROM downloads"
        // No arguments are bound, and createFlow calls GetAllQuery with this statement for each
        // emission.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("downloads"), GetAllQuery(this,
                _statement))
    }

    /**
     * Builds the IN list with one placeholder per extension, e.g. the list mp4, webm gives IN
     * (?,?) with mp4 bound at 1 and webm at 2.
     */
    override fun getFilePathsByExtensions(extensions: List<String>): Flow<List<String>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT file_path FROM downloads WHERE extension IN (")
        val _inputSize: Int = extensions.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        // The statement is sized to the argument count, so the SQL and the binding loop must agree
        // on it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item in extensions) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        // Like getAll, this re-runs on any change to the downloads table, not only on rows with
        // these extensions.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("downloads"), FilePathsByExtensionsQuery(this,
                _statement))
    }

    /**
     * Changes only the four progress columns of one row and leaves url, name, path and the other
     * fields as stored; an id with no row updates nothing.
     */
    override suspend fun updateProgress(
        id: Long,
        status: DownloadStatus,
        downloadedSize: Long,
        totalSize: Long,
        remainingTime: Long
    ): Unit {
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            // The shared statement is given back in the finally block even when the update throws,
            // so later calls can reuse it.
            val _stmt: SupportSQLiteStatement = __updateProgressQuery.acquire()
            var _argIndex: Int = 1
            val _tmp: String = status.statusToString()
            // Positions 1 to 5 follow UpdateProgressQuery's SQL: status, downloaded size, total
            // size, remaining time, then the id in the WHERE clause.
            _stmt.bindString(_argIndex, _tmp)
            _argIndex = 2
            _stmt.bindLong(_argIndex, downloadedSize)
            _argIndex = 3
            _stmt.bindLong(_argIndex, totalSize)
            _argIndex = 4
            _stmt.bindLong(_argIndex, remainingTime)
            _argIndex = 5
            _stmt.bindLong(_argIndex, id)
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back.
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __updateProgressQuery.release(_stmt)
            }
        })
    }

    /**
     * Deletes only rows with status SUCCESS whose file_path is in the set, so rows in other states
     * with the same path stay.
     */
    override suspend fun deleteSuccessfulByFilePaths(filePaths: Set<String>): Unit {
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            val _stringBuilder: StringBuilder = StringBuilder()
            // The SQL is built per call because the placeholder count follows the set size, e.g.
            // two paths give IN (?,?).
            _stringBuilder.append("DELETE FROM downloads WHERE status == 'SUCCESS' AND file_path IN (")
            val _inputSize: Int = filePaths.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            // These checks throw when Room's threading rules are broken, before any statement is
            // compiled.
            __db.assertNotMainThread()
            __db.assertNotSuspendingTransaction()
            // The statement is compiled directly here instead of from a shared statement, because
            // its text changes with the set size.
            val _stmt: SupportSQLiteStatement = __db.openHelper.writableDatabase.compileStatement(_sql)
            var _argIndex: Int = 1
            for (_item in filePaths) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Returns the row with this _id as an entity, or null when none matches.
     */
    override suspend fun getById(id: Long): DownloadEntity? {
        val _sql: String = "SELECT * FROM downloads WHERE _id=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        // The signal lets cancelling the calling coroutine abort the running query.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<DownloadEntity?> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are looked up by name, so the column order of SELECT * does not
                // matter; a missing column throws IllegalArgumentException.
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfDownloadedSize: Int = getColumnIndexOrThrow(_cursor, "downloaded_size")
                val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
                val _cursorIndexOfRemainingTime: Int = getColumnIndexOrThrow(_cursor, "remaining_time")
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                val _cursorIndexOfAdditionalUrl: Int = getColumnIndexOrThrow(_cursor, "additional_url")
                val _cursorIndexOfDomain: Int = getColumnIndexOrThrow(_cursor, "domain")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, "extension")
                val _cursorIndexOfActionAfter: Int = getColumnIndexOrThrow(_cursor, "action_after")
                val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
                // _ID is the same _id column name that the entity's primary key uses.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, _ID)
                var _result: DownloadEntity? = null
                // Only the first row is read, which is enough because _id is the primary key.
                if (_cursor.moveToFirst()) {
                    val _tmpStatus: DownloadStatus
                    val _tmp: String
                    _tmp = _cursor.getString(_cursorIndexOfStatus)
                    // Stored text that no status case matches throws here and fails the whole
                    // lookup.
                    _tmpStatus = _tmp.stringToStatus()
                    val _tmpDownloadedSize: Long
                    _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize)
                    val _tmpTotalSize: Long
                    _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize)
                    val _tmpRemainingTime: Long
                    _tmpRemainingTime = _cursor.getLong(_cursorIndexOfRemainingTime)
                    val _tmpUrl: String
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                    val _tmpAdditionalUrl: String
                    _tmpAdditionalUrl = _cursor.getString(_cursorIndexOfAdditionalUrl)
                    val _tmpDomain: String
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmpExtension: String
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                    val _tmpActionAfter: Content.ActionAfter
                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(_cursorIndexOfActionAfter)
                    _tmpActionAfter = _tmp_1.stringToActionAfter()
                    val _tmpFilePath: String
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
                    _result =
                            DownloadEntity(_tmpStatus,_tmpDownloadedSize,_tmpTotalSize,_tmpRemainingTime,_tmpUrl,_tmpAdditionalUrl,_tmpDomain,_tmpName,_tmpExtension,_tmpActionAfter,_tmpFilePath)
                    // rowId is not a constructor parameter, so it is set after the entity is
                    // built.
                    _result.rowId = _cursor.getLong(_cursorIndexOfRowId)
                }
                return@Callable _result
            } finally {
                // The cursor is closed and the query statement released even if reading a row
                // throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun update(downloadEntity: DownloadEntity): Unit {
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            __db.beginTransaction()
            try {
                // handle binds the entity through the update adapter and runs it; an ABORT
                // conflict throws, and the transaction rolls back.
                __updateAdapterOfDownloadEntity.handle(downloadEntity)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * InsertListCallable inserts all entities in one transaction, so if any row fails, e.g. a
     * nonzero rowId that already exists, none of the batch is kept. The ids SQLite assigns are not
     * returned to the caller.
     */
    override suspend fun insertAll(downloadEntities: ArrayList<DownloadEntity>): Unit {
        return CoroutinesRoom.execute(__db, true, InsertListCallable(this, downloadEntities))
    }

    /**
     * Removes the row with this _id whatever its status, and releases the shared statement in the
     * finally block.
     */
    override suspend fun deleteById(id: Long): Unit {
        return CoroutinesRoom.execute(__db, true, Callable<Unit> {
            val _stmt: SupportSQLiteStatement = __deleteByIdQuery.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __deleteByIdQuery.release(_stmt)
            }
        })
    }

    // Enum columns are stored as the constant's name.
    private fun DownloadStatus.statusToString(): String {
        // Each name here must equal the string stringToStatus maps back, and the SUCCESS literal
        // in deleteSuccessfulByFilePaths relies on this mapping.
        return when (this) {
            DownloadStatus.ERROR -> "ERROR"
            DownloadStatus.PENDING -> "PENDING"
            DownloadStatus.PREPARING -> "PREPARING"
            DownloadStatus.RUNNING -> "RUNNING"
            DownloadStatus.PAUSED -> "PAUSED"
            DownloadStatus.CONVERTING -> "CONVERTING"
            DownloadStatus.SUCCESS -> "SUCCESS"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + this)
        }
    }

    /**
     * The action column uses the same scheme, e.g. MERGE is written as MERGE and read back by
     * stringToActionAfter.
     */
    private fun Content.ActionAfter.actionAfterToString(): String {
        return when (this) {
            Content.ActionAfter.NONE -> "NONE"
            Content.ActionAfter.MERGE -> "MERGE"
            Content.ActionAfter.CONVERT -> "CONVERT"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + this)
        }
    }

    /**
     * Reverses statusToString, and any other text throws IllegalArgumentException.
     */
    private fun String.stringToStatus(): DownloadStatus {
        return when (this) {
            "RUNNING" -> DownloadStatus.RUNNING
            "PAUSED" -> DownloadStatus.PAUSED
            "CONVERTING" -> DownloadStatus.CONVERTING
            "SUCCESS" -> DownloadStatus.SUCCESS
            "PENDING" -> DownloadStatus.PENDING
            "ERROR" -> DownloadStatus.ERROR
            "PREPARING" -> DownloadStatus.PREPARING
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + this)
        }
    }

    /**
     * Reverses actionAfterToString with the same throw on unknown text.
     */
    private fun String.stringToActionAfter(): Content.ActionAfter {
        return when (this) {
            "NONE" -> Content.ActionAfter.NONE
            "MERGE" -> Content.ActionAfter.MERGE
            "CONVERT" -> Content.ActionAfter.CONVERT
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + this)
        }
    }

    private companion object {
        /**
         * The _id column name shared with DownloadEntity.rowId and the SQL strings above.
         */
        private val _ID: String = BaseColumns._ID
    }
}
