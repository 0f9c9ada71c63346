/*
 * Keeps only the media load data of a failed load and passes it to a playback listener's
 * onLoadError when invoked. The event time, load info, exception and flag given to the constructor
 * are not stored.
 */
package app.callbacks2;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class ErrorEvent implements ListenerSet.Event {
    public final MediaLoadData error;

    public ErrorEvent(PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData error, IOException iOException, boolean z) {

        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        MediaLoadData error = this.error;
        ((PlaybackListener) obj).onLoadError(error);
    }
}
