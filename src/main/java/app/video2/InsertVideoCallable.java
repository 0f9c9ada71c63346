package app.video2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one video inside a transaction. It returns Unit so it fits a Kotlin coroutine call.
 */
public final class InsertVideoCallable implements Callable {
    public final YtVideoDaoImpl dao;
    public final VideoEntity video;

    public InsertVideoCallable(YtVideoDaoImpl dao, VideoEntity video) {
        this.dao = dao;
        this.video = video;
    }

    @Override
    public final Object call() {
        YtVideoDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(this.video);
            // If this line is skipped, including when insert throws, endTransaction rolls the
            // insert back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
