package app.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import connector.Connector;
import inject.Provider;

public final class StringCache {

    /**
     * Synchronized wrapper so single get and put calls are atomic across threads; iterating still
     * needs a lock on the map.
     */
    public final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());
    public final Provider<Connector> loader;

    public StringCache(Provider<Connector> loader) {
        this.loader = loader;
    }

}
