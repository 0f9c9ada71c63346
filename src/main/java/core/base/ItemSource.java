package core.base;

/**
 * Written from its caller {@code SpanProvider}, which only extends it; no caller reads an item
 * through it.
 */
public interface ItemSource<T> {
}
