/*
 * Saves the sort type under sortingKey as its enum constant name, such as DATE_DESC, which
 * SortTypeReader parses back.
 */
package imageviewer.sorting

import androidx.datastore.preferences.core.MutablePreferences
import velvilix.SortType

internal class SortTypeApplier(private val sortType: SortType) : (MutablePreferences) -> Unit {
	override fun invoke(preferences: MutablePreferences) {
		preferences[SortPresenter2.sortingKey] = sortType.name
	}
}
