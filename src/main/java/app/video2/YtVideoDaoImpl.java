package app.video2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

import app.calnenor.DatabaseCollectionsContinuation;
import app.calnenor.PersonalCollectionsSaver;

/**
 * VideoStore over yt_videos. Each operation runs through CoroutinesRoom.execute with its own
 * callable.
 */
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
    public final Object insertVideo(VideoEntity videoEntity, PersonalCollectionsSaver personalCollectionsSaver) {
        // The second argument is passed on as the coroutine continuation.
        return CoroutinesRoom.execute(this.database, new InsertVideoCallable(this, videoEntity), personalCollectionsSaver);
    }

    @Override
    public final Object loadVideos(DatabaseCollectionsContinuation databaseCollectionsContinuation) {
        // Size is 0 because the query has no bind arguments. Rows come newest date_added first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM yt_videos ORDER BY date_added DESC");
        // A fresh signal per call lets Room cancel this read if the coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, cancellationSignal, new QueryAllVideosCallable(this, query), databaseCollectionsContinuation);
    }

    @Override
    public final Object deleteVideos(DatabaseCollectionsContinuation databaseCollectionsContinuation) {
        // Every call builds a new callable, and that callable always keeps 20.
        return CoroutinesRoom.execute(this.database, new DeleteOldVideosCallable(this), databaseCollectionsContinuation);
    }
}
