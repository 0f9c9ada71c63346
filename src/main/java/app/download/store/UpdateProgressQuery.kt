/*
 * Supplies the reusable statement that rewrites one row's four progress columns, bound in order as
 * status, downloaded size, total size, remaining time, then _id.
 */
package app.download.store

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateProgressQuery(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?"
    }
}
