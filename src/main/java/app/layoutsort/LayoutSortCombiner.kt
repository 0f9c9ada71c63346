/*
 * Pairs a layout type with a sort type into one value.
 */
package app.layoutsort

import velvilix.SortType

class LayoutSortCombiner(
    val layoutType: LayoutType,
    val sortType: SortType
) {
    fun combine() = layoutType to sortType
}
