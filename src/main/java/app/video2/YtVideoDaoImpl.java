/*
 * Implements the video store on a Room database. Each operation builds a callable and passes it to
 * CoroutinesRoom.execute, which suspends the caller and resumes the given continuation with the
 * callable's result. The insert and delete adapters are built once per DAO and reached by the
 * callables through its public fields, together with the database.
 */
package app.video2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class YtVideoDaoImpl implements VideoStore {
    public final RoomDatabase database;
    public final YtVideoInsertAdapter insertAdapter;
    public final YtVideoDeleteOldAdapter deleteAdapter;

    public YtVideoDaoImpl(YtVideoDatabase ytVideoDatabase) {
        this.database = ytVideoDatabase;
        this.insertAdapter = new YtVideoInsertAdapter(ytVideoDatabase);
        this.deleteAdapter = new YtVideoDeleteOldAdapter(ytVideoDatabase);
    }

    @Override
    public final Object insertVideo(YtVideoEntity videoEntity, Continuation<? super Boolean> personalCollectionsSaver) {
        // true marks a write in a transaction, so Room runs the callable on its transaction
        // executor.
        return CoroutinesRoom.execute(this.database, true, new InsertVideoCallable(this, videoEntity), personalCollectionsSaver);
    }

    @Override
    public final Object loadVideos(Continuation<? super List<YtVideoEntity>> databaseCollectionsContinuation) {
        // Newest first, with no bound arguments, hence the count 0. The callable releases this
        // query when it finishes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM yt_videos ORDER BY date_added DESC", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // A fresh signal per call lets cancelling the coroutine cancel the running SQLite read.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new QueryAllVideosCallable(this, query), databaseCollectionsContinuation);
    }

    @Override
    public final Object deleteVideos(Continuation<? super Boolean> databaseCollectionsContinuation) {
        // Each call builds a new callable with the keep count of 20.
        return CoroutinesRoom.execute(this.database, true, new DeleteOldVideosCallable(this), databaseCollectionsContinuation);
    }
}
