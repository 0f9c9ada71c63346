/*
 * Reads the stored sort type name from preferences, falling back to "DATE_DESC" when nothing has
 * been saved.
 */
package app.files.subscribe

import androidx.datastore.preferences.core.Preferences
import imageviewer.sorting.SortPresenter2

object ReadSortTypePreference : Function1<Preferences, String> {
    override fun invoke(preferences: Preferences): String = preferences[
        SortPresenter2.sortingKey,
    ] ?: "DATE_DESC"
}
