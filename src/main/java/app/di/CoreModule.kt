package app.di

// staged: import api.ApiModule
// staged: import app.firestore.firestoreModule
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
            // staged: ApiModule.module,
            StorageModule,
            DataStoreModules.dataStoreModule,
            // staged: firestoreModule,
        )
    }
}
