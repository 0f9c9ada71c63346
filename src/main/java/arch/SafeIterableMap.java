/*
 * Stores entries in a doubly linked list in insertion order, with head and tail as its ends and
 * size as its count. Every iterator made through iterator() is registered in a weak map of
 * listeners. remove tells each of them about the node before unlinking it, so an iteration in
 * progress steps around the removed node instead of failing. Lookups scan from head, so get,
 * putIfAbsent and remove take linear time here.
 */
package arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedList, which pretends to be a map and supports modifications during iterations.
 *
 * @param <K> Type of keys, contained in map
 * @param <V> Type of values, contained in map.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

	public Entry<K, V> head;
	public Entry<K, V> tail;
	/**
	 * Weak keys let an abandoned iterator be garbage-collected without being unregistered. Only
	 * the keys are read, never the Boolean values.
	 */
	public final WeakHashMap<SupportRemove<K, V>, Boolean> iteratorListeners = new WeakHashMap<>();
	public int size = 0;

	@Nullable
	public Entry<K, V> get(K k) {
		Entry<K, V> currentNode = head;
		while (currentNode != null) {
			// Keys are compared with equals, so a null argument never matches and the scan ends
			// returning null.
			if (currentNode.key.equals(k)) {
				break;
			}
			currentNode = currentNode.next;
		}
		return currentNode;
	}

	public V putIfAbsent(@NonNull K key, @NonNull V v) {
		Entry<K, V> entry = get(key);
		// An existing key keeps its old value, which is returned; null means the pair was appended
		// at the tail.
		if (entry != null) {
			return entry.value;
		}
		entry = new Entry<>(key, v);
		size++;
		// In an empty list the new entry becomes both head and tail.
		if (tail == null) {
			tail = head = entry;
		} else {
			tail.next = entry;
			entry.previous = tail;
			tail = entry;
		}
		return null;
	}

	public V remove(@NonNull K key) {
		Entry<K, V> toRemove = get(key);
		if (toRemove == null) {
			return null;
		}
		size--;
		// Listeners run while the node's links are still intact, because the iterators move to its
		// previous or next neighbour.
		if (!iteratorListeners.isEmpty()) {
			for (SupportRemove<K, V> iter : iteratorListeners.keySet()) {
				iter.onEntryRemoved(toRemove);
			}
		}

		if (toRemove.previous != null) {
			toRemove.previous.next = toRemove.next;
		} else {
			head = toRemove.next;
		}

		if (toRemove.next != null) {
			toRemove.next.previous = toRemove.previous;
		} else {
			tail = toRemove.previous;
		}

		// Cleared links stop a removed node from still reaching into the list.
		toRemove.next = null;
		toRemove.previous = null;
		return toRemove.value;
	}

	/**
	 * A list node whose key and value are fixed; only its links change.
	 */
	public static final class Entry<K, V> implements Map.Entry<K, V> {

		@NonNull
		public final K key;

		@NonNull
		public final V value;

		public Entry<K, V> next;

		public Entry<K, V> previous;

		public Entry(@NonNull K key, @NonNull V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof Entry)) {
				return false;
			}
			Entry<?, ?> entry = (Entry<?, ?>) obj;
			return key.equals(entry.key) && value.equals(entry.value);
		}

		@Override
		public @NonNull
		K getKey() {
			return key;
		}

		@Override
		public @NonNull
		V getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			// XOR of the key and value hashes, the formula Map.Entry specifies.
			return key.hashCode() ^ value.hashCode();
		}

		@Override
		public V setValue(V o) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	/**
	 * Callback that remove invokes on every registered iterator before unlinking a node.
	 */
	public abstract static class SupportRemove<K, V> {
		public abstract void onEntryRemoved(@NonNull Entry<K, V> entry);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SafeIterableMap)) {
			return false;
		}
		SafeIterableMap<K, V> other = (SafeIterableMap<K, V>) obj;
		// Maps are equal only when they have the same size and equal entries in the same order.
		// The same pairs inserted in another order compare unequal.
		if (size != other.size) {
			return false;
		}
		// Both calls register iterators as listeners on their maps.
		Iterator<Map.Entry<K, V>> it2 = other.iterator();
		Iterator<Map.Entry<K, V>> iterator = iterator();
		while (iterator.hasNext() && it2.hasNext()) {
			Map.Entry<K, V> next = iterator.next();
			Map.Entry<K, V> next2 = it2.next();
			if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
				return false;
			}
		}
		return !iterator.hasNext() && !it2.hasNext();
	}

	@Override
	public final int hashCode() {
		Iterator<Map.Entry<K, V>> iterator = iterator();
		int h = 0;
		while (iterator.hasNext()) {
			// Summing the entry hashes ignores order, so equal maps always hash alike.
			h += iterator.next().hashCode();
		}
		return h;
	}

	/**
	 * Walks from {@code start} up to and including {@code last}; both are adjusted
	 * when an entry is removed during iteration.
	 */
	public abstract static class ChainedIterator<K, V> extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
		public Entry<K, V> last;
		public Entry<K, V> start;

		public ChainedIterator(Entry<K, V> start, Entry<K, V> last) {
			this.last = last;
			this.start = start;
		}

		@Override
		public final void onEntryRemoved(@NonNull Entry<K, V> entry) {
			// Removing the only entry left to visit ends the iteration.
			if (last == entry && entry == start) {
				start = null;
				last = null;
			}

			if (last == entry) {
				// Example: list A,B,C with start B and last C. Removing C moves last back to B, so
				// next yields B and then stops.
				last = backwardNode(last);
			}

			if (start == entry) {
				// Example: with start B and last C, removing B moves start on to C. If start was
				// also last, iteration ends.
				start = start != last && last != null ? nextNode(start) : null;
			}
		}

		@Override
		public final boolean hasNext() {
			return start != null;
		}

		@Override
		public final Map.Entry<K, V> next() {
			Entry<K, V> result = start;
			// Iteration stops after yielding last, so entries appended after this iterator was
			// created are not visited.
			start = result != last && last != null ? nextNode(result) : null;
			return result;
		}

		public abstract Entry<K, V> backwardNode(Entry<K, V> node);

		public abstract Entry<K, V> nextNode(Entry<K, V> node);
	}

	@NonNull
	@Override
	public final Iterator<Map.Entry<K, V>> iterator() {
		// The current head and tail, taken now, bound the walk.
		AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
		iteratorListeners.put(iterator, false);
		return iterator;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		Iterator<Map.Entry<K, V>> iterator = iterator();
		while (iterator.hasNext()) {
			builder.append(iterator.next().toString());
			if (iterator.hasNext()) {
				builder.append(", ");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	public static final class AscendingIterator<K, V> extends ChainedIterator<K, V> {
		public AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public final Entry<K, V> backwardNode(Entry<K, V> node) {
			return node.previous;
		}

		@Override
		public final Entry<K, V> nextNode(Entry<K, V> node) {
			return node.next;
		}
	}

	/**
	 * Mirrors AscendingIterator by walking previous links, so the backward step follows next.
	 */
	public static final class DescendingIterator<K, V> extends ChainedIterator<K, V> {

		public DescendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public final Entry<K, V> backwardNode(Entry<K, V> node) {
			return node.next;
		}

		@Override
		public final Entry<K, V> nextNode(Entry<K, V> node) {
			return node.previous;
		}
	}

	/**
	 * Walks from head to the current end of the list with no fixed last, so entries appended
	 * during iteration are visited. It adjusts for removals only if it is in iteratorListeners.
	 */
	public final class IteratorWithSupportRemove extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {

		public Entry<K, V> current;
		public boolean beforeStart = true;

		@Override
		public final boolean hasNext() {
			if (beforeStart) {
				return head != null;
			} else {
				// Returns false before the first call of next when the list is empty.
				return current != null && current.next != null;
			}
		}

		@Override
		public final Map.Entry<K, V> next() {
			if (beforeStart) {
				beforeStart = false;
				current = head;
			} else {
				current = current != null ? current.next : null;
			}
			return current;
		}

		@Override
		public final void onEntryRemoved(@NonNull Entry<K, V> entry) {
			if (entry == current) {
				// Stepping back lets the next call of next reach the removed node's successor.
				// With no previous node, beforeStart is set, so next restarts from the new head.
				current = current.previous;
				beforeStart = current == null;
			}
		}
	}
}
