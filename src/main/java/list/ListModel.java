package list;

/**
 * Written from its caller {@code core.base.CompositeSpanProvider}, which only extends it.
 */
public interface ListModel {
}
