package app.di

import api.ApiModule
import app.firestore.firestoreModule
import app.helper.appModule
import app.storage.StorageModule
import datastore.DataStoreModules
import org.koin.dsl.module

object CoreModule {
    /**
     * Only aggregates other modules; a type declared in two of them would clash when loaded
     * together.
     */
    val module = module {
        includes(
            appModule,
            ApiModule.module,
            StorageModule.module,
            DataStoreModules.dataStoreModule,
            firestoreModule,
        )
    }
}
