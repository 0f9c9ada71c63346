/*
 * Koin module that provides one shared preferences DataStore, stored in the file app_datastore and
 * built from the graph's Context.
 */
package datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.dsl.module

object DataStoreModules {
    val dataStoreModule = module {
        single {
            PreferenceDataStoreFactory.create(
                produceFile = { get<Context>().preferencesDataStoreFile("app_datastore") }
            )
        }
    }
}
