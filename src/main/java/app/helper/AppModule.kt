/*
 * Koin module that registers one FileListStore shared as a singleton.
 */
package app.helper

import org.koin.dsl.module

val appModule = module {
    single {
        FileListStore()
    }
}
