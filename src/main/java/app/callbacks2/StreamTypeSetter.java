/*
 * Passes a stream type value unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class StreamTypeSetter {
    public static void setStreamType(PlaybackMetrics.Builder analyticsBuilder, int value) {
        analyticsBuilder.setStreamType(value);
    }
}
