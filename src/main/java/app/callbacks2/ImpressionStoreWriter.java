/*
 * Holds no state and serves three small jobs: it logs an impression store write failure under the
 * FIAM.Headless tag, reports upstream discards to a playback listener, and joins three strings.
 */
package app.callbacks2;

import android.util.Log;

import rxfunctions.RxConsumer;
import source.MediaLoadData;
import util.ListenerSet;

public final class ImpressionStoreWriter implements ListenerSet.Event, RxConsumer {
    public ImpressionStoreWriter(PlaybackListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    public ImpressionStoreWriter() {
    }

    /**
     * Joins the strings in argument order, for example "a", "b", "c" gives "abc". A null argument
     * appears as the text null, following string concatenation rules.
     */
    public static String concatThree(String str, String first, String str2) {
        return str + first + str2;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("FIAM.Headless", "Impression store write failure");
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onUpstreamDiscarded();
    }
}
