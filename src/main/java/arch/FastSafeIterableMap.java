/*
 * Keeps a HashMap index from key to list node alongside the parent's linked list, so lookups skip
 * the linear scan. Every insert and removal updates both structures.
 */
package arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * A {@link SafeIterableMap} that also keeps its entries in a {@link HashMap}
 * and therefore has {@code O(1)} {@link #get(Object)}.
 */
public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {

    public final HashMap<K, Entry<K, V>> entries;

    public FastSafeIterableMap() {
        entries = new HashMap<>();
    }

    @Override
    @Nullable
    public final Entry<K, V> get(K key) {
        return entries.get(key);
    }

    @Override
    public final V putIfAbsent(@NonNull K key, @NonNull V v) {
        // A duplicate key keeps its first value: the new one is dropped and the stored value is
        // returned.
        final Entry<K, V> entry = get(key);
        if (entry != null) {
            return entry.value;
        }
        final Entry<K, V> newEntry = new Entry<>(key, v);
        size++;
        final Entry<K, V> oldTail = tail;
        if (oldTail == null) {
            head = newEntry;
            tail = newEntry;
        } else {
            oldTail.next = newEntry;
            newEntry.previous = oldTail;
            tail = newEntry;
        }
        // The node is indexed only after it is linked in, so get and the list stay in step.
        entries.put(key, newEntry);
        return null;
    }

    @Override
    public final V remove(@NonNull K key) {
        // The parent looks the key up through this class's get, so the index entry is removed only
        // afterwards, or the parent would find nothing to unlink.
        final V removed = super.remove(key);
        entries.remove(key);
        return removed;
    }
}
