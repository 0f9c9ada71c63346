/*
 * Declares a single test on nullable text, which a lambda can implement.
 */
package app.links

fun interface UrlMatcher {
    fun matches(text: String?): Boolean
}
