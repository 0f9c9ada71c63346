// Stand-in for Google Analytics' Tracker, not available here: only the members the app calls.
// Hits are written to the Android log instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
  private final Map<String, String> params = new HashMap<>();

  public void setSampleRate(double sampleRate) {
    params.put("&sf", String.valueOf(sampleRate));
  }

  public String get(String key) {
    return params.get(key);
  }

  public void send(Map<String, String> hit) {
    Log.i("GoogleAnalytics", String.valueOf(hit));
  }
}
