/*
 * Turns stored preferences into a SortType, using DATE_DESC when the key is unset; valueOf throws
 * for names that match no constant.
 */
package imageviewer.sorting

import androidx.datastore.preferences.core.Preferences
import velvilix.SortType

internal object SortTypeReader : (Preferences) -> SortType {
	override fun invoke(preferences: Preferences): SortType {
		return SortType.valueOf(preferences[SortPresenter2.sortingKey] ?: "DATE_DESC")
	}
}
