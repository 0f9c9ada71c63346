/*
 * Converts an insertion-ordered map into a list of Pair2 key/value pairs. Empty maps get the
 * shared EmptyList.INSTANCE and one-entry maps get a singleton list, so an ArrayList is allocated
 * only for two or more entries.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.Pair2;
import util.SingletonLists;

public final class MapPairs extends CollectionBase {
    // Turns the map's entries into a list of key/value pairs in iteration order.
    public static final List toPairs(LinkedHashMap linkedHashMap) {
        List list;
        int size = linkedHashMap.size();
        EmptyList emptyList = EmptyList.INSTANCE;
        if (size == 0) {
            list = emptyList;
        } else {
            Iterator it = linkedHashMap.entrySet().iterator();
            // The iterator is checked again after a non-zero size, so a map that reports entries
            // but yields none still returns the shared empty list.
            if (!it.hasNext()) {
                list = emptyList;
            } else {
                Map.Entry entry = (Map.Entry) it.next();
                // A second hasNext of false means exactly one entry: {a=1} becomes a singleton
                // list holding Pair2(a, 1).
                if (!it.hasNext()) {
                    list = SingletonLists.singletonList(new Pair2(entry.getKey(), entry.getValue()));
                } else {
                    // Sized to the whole map, so the first pair plus every remaining entry fit
                    // without growth. The do-while can run its body once unchecked because hasNext
                    // was just true.
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    arrayList.add(new Pair2(entry.getKey(), entry.getValue()));
                    do {
                        Map.Entry entry2 = (Map.Entry) it.next();
                        arrayList.add(new Pair2(entry2.getKey(), entry2.getValue()));
                    } while (it.hasNext());
                    list = arrayList;
                }
            }
        }
        return list;
    }
}
