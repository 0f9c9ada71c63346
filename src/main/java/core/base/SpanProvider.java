/*
 * Item source that also reports a span size for each position.
 */
package core.base;

public interface SpanProvider<T> extends ItemSource<T> {

    int getSpanSize(int position);

}
