/*
 * Passes a count of network bytes read unchanged to the given PlaybackMetrics builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class BytesReadSetter {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder analyticsBuilder, long value) {
        analyticsBuilder.setNetworkBytesRead(value);
    }
}
