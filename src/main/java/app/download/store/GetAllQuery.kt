/*
 * Turns each row of the pooled statement into a DownloadEntity. Column indices are looked up by
 * name once, before the loop, and values are read by position inside it.
 */
package app.download.store

import android.database.Cursor
import android.provider.BaseColumns
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import download.DownloadStatus
import java.util.concurrent.Callable
import net.galvivik.helper.lib.content.entities.Content

/**
 * Reads every row of the query into a DownloadEntity, in cursor order; run again by the flow on
 * each change to the downloads table, so the pooled query is released only on finalize.
 */
internal class GetAllQuery(@JvmField val dao: DownloadDaoImpl, @JvmField val statement: RoomSQLiteQuery) :
    Callable<List<DownloadEntity>> {
    public override fun call(): List<DownloadEntity> {
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
            // Any missing column throws here, before a row is read.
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
            // The row id comes from the "_id" column named by BaseColumns.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, BaseColumns._ID)
            // Sized from the row count, so an empty result is an empty list, not null.
            val _result: MutableList<DownloadEntity> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                // Arguments are passed by position, so their order must follow DownloadEntity's
                // constructor; the three Long columns would compile in any order. Status and
                // action_after hold enum names, and valueOf throws on an unknown or null name,
                // which fails the whole call.
                val _item: DownloadEntity = DownloadEntity(
                    DownloadStatus.valueOf(_cursor.getString(_cursorIndexOfStatus)),
                    _cursor.getLong(_cursorIndexOfDownloadedSize),
                    _cursor.getLong(_cursorIndexOfTotalSize),
                    _cursor.getLong(_cursorIndexOfRemainingTime),
                    _cursor.getString(_cursorIndexOfUrl),
                    _cursor.getString(_cursorIndexOfAdditionalUrl),
                    _cursor.getString(_cursorIndexOfDomain),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfExtension),
                    Content.ActionAfter.valueOf(_cursor.getString(_cursorIndexOfActionAfter)),
                    _cursor.getString(_cursorIndexOfFilePath),
                )
                // rowId is not a constructor parameter, so it is set on the built entity.
                _item.rowId = _cursor.getLong(_cursorIndexOfRowId)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closed in finally, so a throwing valueOf does not leak the cursor.
            _cursor.close()
        }
    }

    /**
     * The statement goes back to Room's pool here, never after a single call.
     */
    protected fun finalize() {
        statement.release()
    }
}
