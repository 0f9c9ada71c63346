/*
 * Passes an audio underrun count unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class AudioUnderrunSetter {
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder analyticsBuilder, int value) {
        analyticsBuilder.setAudioUnderrunCount(value);
    }
}
