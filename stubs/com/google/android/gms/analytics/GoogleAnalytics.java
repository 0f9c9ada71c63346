// Stand-in for Google Analytics (play-services-analytics), which is not served here: it hands out
// Trackers that keep the hits they are sent instead of sending them. Only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    // One client id per installation, as the real library keeps it.
    private final String clientId = UUID.randomUUID().toString();
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics() {
    }

    /**
     * The context goes unused here and a new client id is made in each process, while the real
     * library uses the context and keeps its client id stored on the device.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names the tracker's XML configuration; it is kept for a reader. */
    public synchronized Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId, clientId);
        trackers.add(tracker);
        return tracker;
    }

    /** The trackers made so far, oldest first. */
    public synchronized List<Tracker> getTrackers() {
        return new ArrayList<>(trackers);
    }
}
