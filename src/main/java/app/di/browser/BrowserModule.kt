/*
 * Registers a Koin factory that builds a new BrowserVideoIdsProvider for each BrowserIdsProvider
 * request.
 */
package app.di.browser

import app.browser.BrowserIdsProvider
import org.koin.dsl.module

val BrowserModule = module {
    factory<BrowserIdsProvider> {
        BrowserVideoIdsProvider()
    }
}
