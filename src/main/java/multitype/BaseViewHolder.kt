/*
 * Base for typed item holders: a subclass declares its binding through ViewBindingProperty, whose
 * construction inflates the layout into parent and installs holder, the RecyclerView holder the
 * adapter uses. That holder forwards each bind call to the subclass's bind, with the item cast to
 * V.
 */
package multitype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BaseViewHolder<V : Any>(val parent: ViewGroup) {

    /**
     * Assigned only when a ViewBindingProperty is constructed, so reading holder or position
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var holder: ItemViewHolder
        private set

    /**
     * Returns RecyclerView.NO_POSITION while the holder has no adapter position.
     */
    val position get() = holder.bindingAdapterPosition

    val context: Context = parent.context.also { parent.resources }

    var callback: ((V, Bundle) -> Unit)? = null

    protected abstract fun bind(item: V)

    abstract class ItemViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        abstract fun bind(item: Any)

        abstract fun onDetach()
    }

    /** Inflates the binding and installs a holder that forwards binding to this view holder. */
    protected inner class ViewBindingProperty<out T : ViewBinding>(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> T,
    ) : ReadOnlyProperty<BaseViewHolder<*>, T> {

        val binding: T = LayoutInflater.from(parent.context)
            .let { inflate(it, parent, false) }
            .also { viewBinding ->
                holder = object : ItemViewHolder(viewBinding) {

                    // V is erased, so a mismatched item passes this cast and fails only where the
                    // subclass uses it.
                    @Suppress("UNCHECKED_CAST")
                    override fun bind(item: Any) = this@BaseViewHolder.bind(item as V)

                    override fun onDetach() = Unit
                }
            }

        override fun getValue(thisRef: BaseViewHolder<*>, property: KProperty<*>): T = binding
    }
}
