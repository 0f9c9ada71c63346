/*
 * Reads the stored sort type name from preferences, defaulting to "DATE_DESC" when absent.
 */
package app.files.flow

import androidx.datastore.preferences.core.Preferences
import app.preferences.SortKeys

internal object sortTypeSelector : (Preferences) -> String {
  override operator fun invoke(preferences: Preferences): String = preferences[SortKeys.sortType] ?: "DATE_DESC"
}
