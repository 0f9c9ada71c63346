/*
 * Combines span sizes and item access with the ListModel contract in one type.
 */
package core.base;

import list.ListModel;

public interface CompositeSpanProvider<T> extends SpanProvider<T>, ListModel {
}
