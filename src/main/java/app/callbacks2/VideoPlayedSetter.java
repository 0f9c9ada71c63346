/*
 * Passes a count of played video frames unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class VideoPlayedSetter {
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder analyticsBuilder, int value) {
        analyticsBuilder.setVideoFramesPlayed(value);
    }
}
