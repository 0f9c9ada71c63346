/*
 * Holds an OMID ad session plus a fixed enabled flag and a mutable started flag; ONE_SECOND_MILLIS
 * is 1000.
 */
package app.viewability;

import com.iab.omid.library.vungle.adsession.AdSession;

import java.util.concurrent.TimeUnit;

public final class AdSessionWrapper implements AdSessionContract {
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1L);
    public AdSession adSession;
    public final boolean enabled;
    public boolean started;

    public static final class SessionHandle {
    }

    public AdSessionWrapper(boolean enabled) {
        this.enabled = enabled;
    }
}
