/*
 * Passes a count of dropped video frames unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class VideoDroppedSetter {
    public static void setVideoFramesDropped(PlaybackMetrics.Builder analyticsBuilder, int value) {
        analyticsBuilder.setVideoFramesDropped(value);
    }
}
