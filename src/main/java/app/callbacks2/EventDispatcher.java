/*
 * Holds an event time and media load data and passes both to a playback listener's
 * onDownstreamFormatChanged when invoked. The field named listener holds the event time.
 */
package app.callbacks2;

import source.MediaLoadData;
import util.ListenerSet;

public final class EventDispatcher implements ListenerSet.Event {
    public final PlaybackListener.EventTime listener;
    public final MediaLoadData info;

    public EventDispatcher(PlaybackListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        this.listener = eventTime;
        this.info = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onDownstreamFormatChanged(this.listener, this.info);
    }
}
