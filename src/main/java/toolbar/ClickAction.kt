/*
 * Maps tap kinds to codes and back to names, and both lookups scan the three entries.
 */
package toolbar

/**
 * What a list row's tap means, as the holders put it in their "click_action" extra by name: 1 a tap
 * on the row or its action icon, 2 a long press on the row, 3 a tap on its menu icon.
 */
enum class ClickAction(val code: Int) {
    CLICK(1),
    LONG_CLICK(2),
    MENU(3);

    companion object {
        /**
         * Throws NoSuchElementException for an unknown code such as 0 or 4.
         */
        fun nameOf(code: Int): String = entries.first { it.code == code }.name

        /**
         * Returns null for an unknown name instead, and the match is case-sensitive.
         */
        fun toAction(name: String): ClickAction? = entries.firstOrNull { it.name == name }
    }
}
