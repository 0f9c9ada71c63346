/*
 * Shows one TextView header per object in items, each labelled with its HeaderViewObject string
 * resource.
 */
package app.downloads2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import viewobject.HeaderViewObject

/**
 * The header the old media lists put before their downloads and before their files (written from
 * BaseMediaFilesFragment's and SpanSizeLookup's calls): one row per header object set.
 */
class HeaderItem : RecyclerView.Adapter<HeaderItem.Holder>() {

    private var items: List<Any> = emptyList()

    /**
     * Swaps the list only; nothing here notifies RecyclerView, so rows change only after the
     * caller notifies it.
     */
    fun setItems(items: List<Any>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_files_header, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every item must be a HeaderViewObject; any other type throws ClassCastException here.
        holder.title.setText((items[position] as HeaderViewObject).titleRes)
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
}
