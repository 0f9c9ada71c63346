/*
 * Maps each cursor row's first column to a string, then closes the cursor.
 */
package app.download.store

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * Reads the single file_path column of every row; run again by the flow on each change to the
 * downloads table, so the pooled query is released only on finalize.
 */
internal class FilePathsByExtensionsQuery(@JvmField val dao: DownloadDaoImpl, @JvmField val statement: RoomSQLiteQuery) :
    Callable<List<String>> {
    public override fun call(): List<String> {
        // false reads the cursor directly instead of copying it into memory first; null means no
        // cancellation signal.
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
            val _result: MutableList<String> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
