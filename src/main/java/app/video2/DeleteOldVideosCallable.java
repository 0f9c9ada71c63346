/*
 * Deletes all but the newest rows of yt_videos in one transaction. It acquires the shared delete
 * statement, binds its only parameter to the keep count, runs it, and hands the statement back to
 * the adapter afterwards.
 */
package app.video2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteOldVideosCallable implements Callable<Boolean> {
    public final YtVideoDaoImpl dao;
    public final int keepCount;

    public DeleteOldVideosCallable(YtVideoDaoImpl dao) {
        this.dao = dao;
        // only the most recently added videos are kept
        this.keepCount = 20;
    }

    @Override
    public final Boolean call() {
        YtVideoDaoImpl dao = this.dao;
        SharedSQLiteStatement deleteAdapter = dao.deleteAdapter;
        SupportSQLiteStatement acquire = deleteAdapter.acquire();
        // Index 1 is the LIMIT placeholder in the adapter's subquery, so rows outside the 20
        // newest date_added values are deleted.
        acquire.bindLong(1, this.keepCount);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return true;
        } finally {
            database.endTransaction();
            // This runs in finally, after the transaction ends, so the shared statement goes back
            // to the adapter even when the delete throws.
            deleteAdapter.release(acquire);
        }
    }
}
