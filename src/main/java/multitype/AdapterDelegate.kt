/*
 * Feeds a mixed list of items to a RecyclerView, resolving each item's runtime class through a
 * TypeRegistry to a view type and a holder factory. Items are replaced by setItems, or by
 * updateWithDiff, which requires setDiffCallback to have been called first. Holders are cast to
 * BaseViewHolder.ItemViewHolder when bound or detached.
 */
package multitype

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class AdapterDelegate(callback: ((Any, Bundle) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val typeRegistry = TypeRegistry(callback)
    private var diffCallback: ((List<Any>, List<Any>) -> DiffUtil.Callback)? = null
    val items = ArrayList<Any>()

    fun setDiffCallback(diffUtilsCallback: (List<Any>, List<Any>) -> DiffUtil.Callback) {
        diffCallback = diffUtilsCallback
    }

    fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /** Computes the diff against the current items before replacing them, then dispatches the updates. */
    fun updateWithDiff(items: List<Any>) {
        // Throws when no diff callback is set; the diff runs before setItems because it must
        // compare against the old list.
        val diffResult = diffCallback?.invoke(this.items, items)
            ?.let { DiffUtil.calculateDiff(it) }
            ?: throw IllegalArgumentException("getDiffUtilsCallback() doesn't determined")
        setItems(items)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Matches the exact runtime class, so an unregistered subclass of a registered type
        // throws.
        return typeRegistry.store[item::class]?.viewType
            ?: throw NoSuchElementException("No type added ${item::class.java}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder.ItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws when no entry has this viewType; each new holder gets the registry's
        // callback.
        return typeRegistry.store.values
            .first { it.viewType == viewType }
            .let { it.factory(parent).apply { this.callback = typeRegistry.callback } }
            .holder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder.ItemViewHolder).onDetach()
    }
}
