/*
 * Supplies a reusable delete statement whose one placeholder is the LIMIT. Rows whose date_added
 * is not among the newest N values are removed.
 */
package app.video2;

import androidx.room.SharedSQLiteStatement;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

public final class YtVideoDeleteOldAdapter extends SharedSQLiteStatement {
    public YtVideoDeleteOldAdapter(YtVideoDatabase ytVideoDatabase) {
        super(ytVideoDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM yt_videos where date_added NOT IN (SELECT date_added from yt_videos ORDER BY date_added DESC LIMIT ?)";
    }
}
