/*
 * Maps numeric playback states to whether they are end states, and as a listener event reports
 * changes to play-when-ready.
 */
package app.callbacks2;

import util.ListenerSet;

public final class PlaybackStateHandler implements ListenerSet.Event {
    public PlaybackStateHandler(int i, PlaybackListener.EventTime eventTime, boolean z) {
    }

    /**
     * States 1, 2 and 3 return false, while 4 and 5 return true; for example, 4 returns true. Any
     * other value, such as 0, reaches throw null and fails with NullPointerException.
     */
    public static boolean isEndState(int state) {
        if(state==1) {
            return false;
        }
        if(state==2) {
            return false;
        }
        if(state==3) {
            return false;
        }
        if(state==4) {
            return true;
        }
        boolean in_array=state==5;
        if(in_array) {
            return true;
        }

        // Any other state is invalid.
        throw null;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onPlayWhenReadyChanged();
    }
}
