// Stand-in for Unity Ads' SCAR adapter (not served), a class the app's copy of the adapter names: the collector of query signals, which keeps them in the adapter's store.
package signals;

import store.KeyedStore;

public class QueryCollector {

    private final KeyedStore<?> store;

    public QueryCollector(KeyedStore<?> store) {
        this.store = store;
    }
}
