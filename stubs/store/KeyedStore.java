// Stand-in for Unity Ads' SCAR adapter (not served), a class the app's copy of the adapter names: the query signals kept by query id.
package store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedStore<T> {

    private final Map<String, T> items = new ConcurrentHashMap<>();

    public T get(String key) {
        return key == null ? null : items.get(key);
    }
}
