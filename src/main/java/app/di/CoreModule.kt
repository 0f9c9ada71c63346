/*
 * Joins five core modules into CoreModule.module, including two different values that are both
 * declared as appModule.
 */
package app.di

import app.di2.appModule as apiModule
import app.firestore.firestoreModule
import app.helper.appModule
import app.storage.StorageModule
import datastore.DataStoreModules
import org.koin.dsl.module

object CoreModule {
    val module = module {
        includes(
            appModule,
            apiModule,
            StorageModule,
            DataStoreModules.dataStoreModule,
            firestoreModule,
        )
    }
}
