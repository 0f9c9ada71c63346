/*
 * Layout modes, each stored as an integer value.
 */
package app.layoutsort

enum class LayoutType(val value: Int) {
    LINEAR(0),
    GRID(1);

    object Lookup {
        /**
         * Any unmatched number, such as 5, maps to LINEAR.
         */
        fun fromValue(input: Int): LayoutType = LayoutType.values().find { it.value == input }
            ?: LINEAR
    }
}
