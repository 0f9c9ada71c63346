/*
 * Wraps one insert-or-replace of a single video entity in a Room transaction, for the DAO to run
 * through CoroutinesRoom.
 */
package app.video2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one video inside a transaction. It returns true, the store's answer for a write.
 */
public final class InsertVideoCallable implements Callable<Boolean> {
    public final YtVideoDaoImpl dao;
    public final YtVideoEntity video;

    public InsertVideoCallable(YtVideoDaoImpl dao, YtVideoEntity video) {
        this.dao = dao;
        this.video = video;
    }

    @Override
    public final Boolean call() {
        YtVideoDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(this.video);
            // If insert throws, this line is skipped and endTransaction rolls the write back, so
            // true is returned only after a committed insert.
            database.setTransactionSuccessful();
            return true;
        } finally {
            database.endTransaction();
        }
    }
}
