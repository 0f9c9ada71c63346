// Stand-in for Firebase Analytics, which is not served here: it sends nothing and keeps every
// event it is given, in order, so a test can read them back. Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** One logged event: its name and its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps every event as given, whereas the real library checks event names and parameters,
        // drops the ones it rejects and uploads the rest.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** The events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
