// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: the ad's event listener; c(event, value, placement id) hands an ad event on to the
// publisher's play callback (here kept as given, for a reader to take back).
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private final List<String[]> events = new ArrayList<>();

    public void c(String event, String value, String placementId) {
        synchronized (events) {
            events.add(new String[]{event, value, placementId});
        }
    }

    public List<String[]> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
