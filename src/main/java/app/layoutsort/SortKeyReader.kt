/*
 * Reads the saved sort key string, falling back to DATE_DESC when none is stored.
 */
package app.layoutsort

import androidx.datastore.preferences.core.Preferences
import imageviewer.sorting.SortPresenter2

object SortKeyReader : Function1<Preferences, String> {
    override fun invoke(prefs: Preferences): String =
        prefs[SortPresenter2.sortingKey]
            ?: "DATE_DESC"
}
