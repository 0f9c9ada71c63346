/*
 * Exposes a flow that emits the current layout type together with the current sort type, emitting
 * again whenever either source changes.
 */
package app.files.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.FlowUseCase
import app.layout.LayoutType
import app.layout.LayoutTypeRepository
import app.preferences.SortKeys
import datastore.valueFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import velvilix.SortType

internal class LayoutAndSortUseCase(private val layoutSelector: LayoutTypeRepository, private val store: DataStore<Preferences>) : FlowUseCase<Pair<LayoutType, SortType>>() {
  /**
   * The lambda builds fresh flows on each call; a missing stored sort type falls back to
   * DATE_DESC, and valueOf throws for a string naming no SortType constant.
   */
  override val flow: () -> Flow<Pair<LayoutType, SortType>> = {
    val layoutTypeFlow = layoutSelector.layoutTypeFlow()
    val sortTypeFlow = store.valueFlow { it[SortKeys.sortType] ?: "DATE_DESC" }.map { SortType.valueOf(it) }
    combine(layoutTypeFlow, sortTypeFlow) { layoutType, sortType -> Pair(layoutType, sortType) }
  }
}
