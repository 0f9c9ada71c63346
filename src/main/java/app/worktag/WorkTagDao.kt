/*
 * Reads and writes work tags through Room. getTags selects the distinct tags of one work spec.
 * insertTags writes one row per tag through the nested insertion adapter, each row in its own
 * transaction. Both paths assert that they run off the main thread.
 */
package app.worktag

import android.database.Cursor
import androidx.room.util.query as queryDb
import androidx.room.RoomDatabase as Database
import androidx.room.EntityInsertionAdapter as InsertionAdapter
import androidx.room.SharedSQLiteStatement as SharedStatement
import androidx.room.RoomSQLiteQuery as SqlQuery
import androidx.sqlite.db.SupportSQLiteStatement as Statement
import androidx.work.impl.model.WorkTag

class WorkTagDao2(val database: Database) : IWorkTagDao {

    val insertionAdapter: InsertWorkTagAdapter = InsertWorkTagAdapter(database)

    init {
        // The delete statement is built but not kept.
        DeleteByWorkSpecIdStatement(database)
    }

    override fun getTags(workSpecId: String?): ArrayList<String?> {
        val query = SqlQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        // A null id is bound as SQL NULL, which never matches with =, so the result is then empty.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val db = database
        db.assertNotMainThread()
        val cursor: Cursor = queryDb(db, query, false)
        try {
            // Sizing the list from the row count avoids regrowing; a NULL tag is kept as a null
            // entry.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insertTags(workSpecId: String, tags: Set<String>) {
        // Each tag commits separately, so a failure midway leaves earlier tags stored; duplicate
        // rows are skipped by INSERT OR IGNORE.
        for (tag in tags) {
            insert(WorkTag(tag, workSpecId))
        }
    }

    fun insert(workTag: WorkTag) {
        val db = database
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            insertionAdapter.insert(workTag)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    class InsertWorkTagAdapter(database: Database) : InsertionAdapter<WorkTag>(database) {

        /**
         * Columns bind in the order tag then work_spec_id, matching the indices 1 and 2 used in
         * bind.
         */
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

        override fun bind(statement: Statement, entity: WorkTag) {
            val tag = entity.tag
            if (tag == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, tag)
            }
            val workSpecId = entity.workSpecId
            if (workSpecId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, workSpecId)
            }
        }
    }

    /**
     * Deletes every tag row of one work spec when run with that id bound to the placeholder.
     */
    class DeleteByWorkSpecIdStatement(database: Database) : SharedStatement(database) {

        override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
    }
}
