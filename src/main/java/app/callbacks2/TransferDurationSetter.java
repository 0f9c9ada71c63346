/*
 * Passes a network transfer duration in milliseconds unchanged to the given PlaybackMetrics
 * builder.
 */
package app.callbacks2;

import android.media.metrics.PlaybackMetrics;

public final class TransferDurationSetter {
    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder analyticsBuilder, long duration) {
        analyticsBuilder.setNetworkTransferDurationMillis(duration);
    }
}
