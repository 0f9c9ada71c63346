/*
 * Holds a reusable SQL statement that deletes the downloads row whose _id equals its single bound
 * parameter.
 */
package app.download.store

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByIdQuery(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "DELETE FROM downloads WHERE _id == ?"
    }
}
