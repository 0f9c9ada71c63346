/*
 * Supplies the saved sort order as a flow: the producer given to AbstractFlowBuilder maps the
 * preferences store through SortTypeReader, building a new flow on each call.
 */
package imageviewer.sorting

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore as AuthStore
import kotlinx.coroutines.flow.Flow as Flow2
import app.helper.AbstractFlowBuilder
import datastore.mapFlow
import velvilix.SortType

class SortListPresenter(private val store: AuthStore<Preferences>) : AbstractFlowBuilder<SortType>() {

	private val flowProvider: () -> Flow2<SortType> = {
		store.mapFlow(SortTypeReader)
	}

	override fun producer(): () -> Flow2<SortType> {
		return flowProvider
	}
}
