package lorsadex

/**
 * Descending compare by [Pair.first] Int property
 */
class DescendingPairComparator<T> : Comparator<Pair<Int, T?>> {
    override fun compare(o1: Pair<Int, T?>, o2: Pair<Int, T?>): Int {
        // Arguments are swapped, so larger first values sort first, e.g. 3 before 1.
        return compareValues(o2.first, o1.first)
    }
}
