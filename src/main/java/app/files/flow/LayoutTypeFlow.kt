/*
 * Adapts a flow of integers into a flow of LayoutType, converting each value with
 * LayoutType.fromInt as it passes through.
 */
package app.files.flow

import app.layout.LayoutType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutTypeFlow(private val upstream: Flow<Int>) : Flow<LayoutType> {
  override suspend fun collect(collector: FlowCollector<LayoutType>) {
    upstream.collect(LayoutTypeCollector(collector))
  }
}

internal class LayoutTypeCollector(private val downstream: FlowCollector<LayoutType>) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // Conversion happens per emission, so upstream values reach downstream one for one and in
    // order.
    val layoutType = LayoutType.fromInt(value)
    downstream.emit(layoutType)
  }
}
