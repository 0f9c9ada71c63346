/*
 * Resolves the application Context from Koin on every call, so Koin must be started before any
 * read; nothing is cached.
 */
package prefs

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Reads the app's shared preferences by file name and key, for callers that hold no context.
 */
object PrefsHelper : KoinComponent {

    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean =
        get<Context>().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
