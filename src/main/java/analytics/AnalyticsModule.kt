/*
 * Koin registers one shared Analytics built from the injected Context.
 */
package analytics

import org.koin.dsl.module

object AnalyticsModule {
    val module = module {
        single { Analytics(get()) }
    }
}
