/*
 * Implements the SQLite open-helper contracts without a working database: getDelegate returns
 * null, and every other member throws NullPointerException when called, including close on the
 * nested handle.
 */
package app.db

import androidx.room.DelegatingOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class RoomOpenHelper : SupportSQLiteOpenHelper, DelegatingOpenHelper {
    override fun getDatabaseName(): String {
        throw NullPointerException()
    }

    override fun getDelegate(): SupportSQLiteOpenHelper? {
        return null
    }

    override fun getWritableDatabase(): SupportSQLiteDatabase {
        throw NullPointerException()
    }

    override fun getReadableDatabase(): SupportSQLiteDatabase {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    /**
     * Subclasses inherit a close that throws, and must implement every other SupportSQLiteDatabase
     * member themselves.
     */
    abstract class OpenDatabaseHandle() : SupportSQLiteDatabase {
        override fun close() {
            throw NullPointerException()
        }
    }
}
