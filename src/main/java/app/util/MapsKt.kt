package app.util

import kotlin.Pair as Pair2

/**
 * The range 2..36 allows the digits 0-9 plus 26 letters.
 */
fun checkRadix(radix: Int) {
    if (radix !in (2..36)) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
}

fun Char.charsEqual(otherChar: Char, ignoreCase: Boolean = false): Boolean {
    if (this == otherChar) return true
    if (!ignoreCase) return false
    val char1 = Character.toUpperCase(this)
    val char2 = Character.toUpperCase(otherChar)
    // Some characters match only after converting to upper case and then to lower case, so both
    // comparisons are needed.
    return char1 == char2 || Character.toLowerCase(char1) == Character.toLowerCase(char2)
}

/**
 * Null hashes to 0.
 */
fun Any?.hashCodeOrZero(): Int = this?.hashCode() ?: 0

/**
 * isSpaceChar also catches non-breaking spaces, which isWhitespace rejects.
 */
fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * Calculate the initial capacity of a map for the given expected size.
 *
 * @param expectedSize the expected size of the created map.
 * @return the initial capacity for a map with the given expected size.
 */
fun mapCapacity(expectedSize: Int): Int = when {
    // We are not coercing the value to a valid one and not throwing an exception. It is up to the caller to
    // properly handle negative values.
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    // For example, 12 gives 12 / 0.75 + 1 = 17.
    expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
    // any large value
    else -> Int.MAX_VALUE
}

public fun <K, V> singletonMapOf(pair: Pair2<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

// Builds a single-entry map from the first entry of this map.
public fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
    // An empty map throws NoSuchElementException, and only the first entry is kept.
    val single: Map.Entry<K, V> = entries.iterator().next()
    return java.util.Collections.singletonMap(single.key, single.value)
}
