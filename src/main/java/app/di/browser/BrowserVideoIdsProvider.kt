/*
 * Supplies a fixed, ordered list of four view ids as the BrowserIdsProvider implementation.
 */
package app.di.browser

import app.browser.BrowserIdsProvider
import com.example.savefromNew.R

class BrowserVideoIdsProvider : BrowserIdsProvider {

    override fun get() = listOf(
        R.id.bv_youtube,
        R.id.bv_facebook,
        R.id.bv_instagram,
        R.id.bv_twitter,
    )
}
