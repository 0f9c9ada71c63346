/*
 * Binds Storage to a single shared StorageImpl, built from a Context, ContentResolver and
 * DataStore that Koin resolves.
 */
package app.storage

import org.koin.dsl.module

val StorageModule = module {
    single<Storage> { StorageImpl(get(), get(), get()) }
}
