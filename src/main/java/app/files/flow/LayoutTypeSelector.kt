/*
 * Reads the stored layout type integer from preferences, returning 0 when it is absent.
 */
package app.files.flow

import androidx.datastore.preferences.core.Preferences
import app.layout.LayoutTypeKeys

internal object LayoutTypeSelector : (Preferences) -> Int {
  override operator fun invoke(preferences: Preferences): Int = preferences[LayoutTypeKeys.layoutType] ?: 0
}
