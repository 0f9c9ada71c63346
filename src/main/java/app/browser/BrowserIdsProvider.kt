/*
 * Supplies the ordered list of site button view ids.
 */
package app.browser

/**
 * Written from its caller `app/di/browser/BrowserVideoIdsProvider`: the view ids of the browser's
 * site buttons, in the order they are shown.
 */
interface BrowserIdsProvider {
    fun get(): List<Int>
}
