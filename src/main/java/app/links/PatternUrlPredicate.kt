/*
 * Tests a URL against a regex, which must match the whole string.
 */
package app.links

class PatternUrlPredicate(
    private val pattern: Regex
) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = pattern.matches(url)
}
