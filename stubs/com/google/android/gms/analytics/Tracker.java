// Stand-in for Google Analytics' Tracker: keeps the hits it is sent (see GoogleAnalytics.java).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    Tracker(int configResId, String clientId) {
        this.configResId = configResId;
        fields.put("&cid", clientId);
    }

    public int getConfigResId() {
        return configResId;
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setSampleRate(double sampleRate) {
        fields.put("&sf", Double.toString(sampleRate));
    }

    public void send(Map<String, String> params) {
        // Stores only these params, without the tracker's own fields such as &cid, which the real
        // Tracker merges into each hit before sending it.
        hits.add(new HashMap<>(params));
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }
}
