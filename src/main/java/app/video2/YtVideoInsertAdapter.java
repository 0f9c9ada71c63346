/*
 * Maps a video entity onto the nine placeholders of an insert-or-replace on yt_videos. A row that
 * clashes with an existing key is replaced instead of making the insert fail.
 */
package app.video2;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

public final class YtVideoInsertAdapter extends EntityInsertionAdapter {
    public YtVideoInsertAdapter(YtVideoDatabase ytVideoDatabase) {
        super(ytVideoDatabase);
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the placeholder numbers 1 to 9 that bind uses. For example,
        // view_count is the sixth column, so it is bound at 6.
        return "INSERT OR REPLACE INTO `yt_videos` (`video_id`,`title`,`channel_name`,`duration`,`category`,`view_count`,`channel_icon_url`,`background_image_url`,`date_added`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity arrives as Object, so anything other than a YtVideoEntity throws
        // ClassCastException here.
        YtVideoEntity videoEntity = (YtVideoEntity) entity;
        String str = videoEntity.getVideoId();
        // Each nullable string is bound as SQL NULL rather than passed to bindString, which takes
        // only non-null strings.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = videoEntity.getTitle();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = videoEntity.getChannelName();
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = videoEntity.getDuration();
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = videoEntity.getCategory();
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        // The numeric fields need no null check and are always bound as longs.
        statement.bindLong(6, videoEntity.getViewCount());
        String str6 = videoEntity.getChannelIconUrl();
        if (str6 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str6);
        }
        String str7 = videoEntity.getBackgroundImageUrl();
        if (str7 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str7);
        }
        // date_added is the value that both the list query and the delete statement order by.
        statement.bindLong(9, videoEntity.getDateAdded());
    }
}
