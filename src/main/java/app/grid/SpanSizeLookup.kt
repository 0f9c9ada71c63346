package app.grid

import androidx.recyclerview.widget.GridLayoutManager
import app.downloads2.HeaderItem

class SpanSizeLookup(private val adapter: BaseMediaFilesFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions served by the header adapter take both columns.
        val wrappedAdapter = adapter.concatAdapter?.getWrappedAdapterAndPosition(position)?.first
        // Header rows span 2 columns, which assumes the grid has exactly two spans; all other rows
        // take one.
        return if (wrappedAdapter is HeaderItem) 2 else 1
    }
}
