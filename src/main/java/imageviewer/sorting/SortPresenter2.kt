/*
 * Writes a chosen sort order to the preferences store: the producer takes a SortType and returns
 * the flow from store.updateValues, with a SortTypeApplier carrying that value.
 */
package imageviewer.sorting

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.core.DataStore as AuthStore
import kotlinx.coroutines.flow.Flow as Flow2
import app.helper.AbstractParamFlowBuilder
import datastore.updateValues
import velvilix.SortType

class SortPresenter2(private val store: AuthStore<Preferences>) :
	AbstractParamFlowBuilder<SortType, Unit>() {

	companion object {
		/**
		 * SortTypeApplier writes under this key and SortTypeReader reads from it, so changing the
		 * string strands values saved earlier.
		 */
		val sortingKey = stringPreferencesKey("key_sorting_type")
	}

	private val flowProvider: (SortType) -> Flow2<Unit> = { sortType ->
		store.updateValues(SortTypeApplier(sortType))
	}

	override fun producer(): (SortType) -> Flow2<Unit> {
		return flowProvider
	}
}
