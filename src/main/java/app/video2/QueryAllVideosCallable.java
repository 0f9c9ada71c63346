/*
 * Reads every row of the query that the DAO hands over into a list of video entities, finding
 * columns by name. The cursor and the acquired query are closed and released in finally, so the
 * query object cannot be run again after call. Cancellation is handled by the DAO, which passes a
 * signal to Room.
 */
package app.video2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllVideosCallable implements Callable<List<YtVideoEntity>> {
    public final YtVideoDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryAllVideosCallable(YtVideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public final List<YtVideoEntity> call() {
        YtVideoDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.statement;
        // false tells DBUtil not to copy the cursor first, so rows are read straight from SQLite.
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Column indexes are looked up once, before the loop, and a missing column throws
            // instead of reading the wrong field.
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_count");
            int channelIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_icon_url");
            int backgroundImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_image_url");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            // The list is sized to the row count, so an empty table gives an empty list, not null.
            ArrayList<YtVideoEntity> videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns become null for SQL NULL. view_count and date_added are read as int
                // and long with no null check, and Android's cursor yields 0 for NULL.
                videos.add(new YtVideoEntity(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex), cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.getInt(viewCountIndex), cursor.isNull(channelIconUrlIndex) ? null : cursor.getString(channelIconUrlIndex), cursor.isNull(backgroundImageUrlIndex) ? null : cursor.getString(backgroundImageUrlIndex), cursor.getLong(dateAddedIndex)));
            }
            return videos;
        } finally {
            cursor.close();
            // Releasing hands the query object back to Room's shared pool.
            query.release();
        }
    }
}
