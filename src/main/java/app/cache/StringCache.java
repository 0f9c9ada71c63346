/*
 * Keeps a string-to-string map and a provider of the analytics connector, both set up at
 * construction.
 */
package app.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public final class StringCache {

    /**
     * Each single call is synchronized, but iterating over the map needs a lock on the map itself.
     */
    public final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());
    public final Provider<AnalyticsConnector> loader;

    public StringCache(Provider<AnalyticsConnector> loader) {
        this.loader = loader;
    }

}
