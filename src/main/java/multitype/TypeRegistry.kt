/*
 * Maps item classes to view types and holder factories.
 */
package multitype

import android.os.Bundle
import android.view.ViewGroup
import androidx.collection.ArrayMap
import kotlin.reflect.KClass

class TypeRegistry(val callback: ((Any, Bundle) -> Unit)?) {

    data class Item(val viewType: Int, val factory: (ViewGroup) -> BaseViewHolder<*>)

    val store = ArrayMap<KClass<*>, Item>()

    fun register(type: KClass<*>, factory: (ViewGroup) -> BaseViewHolder<*>) {
        /**
         * View types count up from 0 in registration order; re-registering a class gives it the
         * current size.
         */
        store[type] = Item(store.size, factory)
    }
}
