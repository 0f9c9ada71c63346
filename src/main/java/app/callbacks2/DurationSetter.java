/*
 * Passes a media duration in milliseconds unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class DurationSetter {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder analyticsBuilder, long value) {
        analyticsBuilder.setMediaDurationMillis(value);
    }
}
