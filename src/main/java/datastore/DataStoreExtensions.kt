/*
 * Extension helpers over a preferences DataStore: two read its data flow through a mapper, and one
 * wraps an edit in a cold flow.
 */
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T> DataStore<Preferences>.mapFlow(block: (Preferences) -> T): Flow<T> = data.map { block(it) }

// Emits Unit once the preferences have been edited
fun DataStore<Preferences>.updateValues(block: (MutablePreferences) -> Unit): Flow<Unit> = flow {
    // The edit runs only when the flow is collected, and runs again on each new collection.
    edit { block(it) }
    emit(Unit)
}

/**
 * Unlike mapFlow, this drops consecutive equal results, so unrelated preference changes do not
 * re-emit.
 */
fun <T> DataStore<Preferences>.subscribeTo(block: (Preferences) -> T): Flow<T> =
    data.map { block(it) }.distinctUntilChanged()
