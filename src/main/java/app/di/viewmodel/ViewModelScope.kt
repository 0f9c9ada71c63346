/*
 * Combines Koin parameters with lifecycle creation extras: the constructor copies the values of
 * the holder that scopeFactory produces, or starts empty when scopeFactory is null. Lookups for
 * SavedStateHandle are answered from the extras, and all other lookups go to ParametersHolder.
 */
package app.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class ViewModelScope(
    scopeFactory: (() -> ParametersHolder)?,
    owner: MutableCreationExtras,
) : ParametersHolder(
    scopeFactory?.invoke()?.values?.toMutableList() ?: arrayListOf(),
) {
    /**
     * Exposed as read-only CreationExtras, although the constructor requires the mutable form.
     */
    val owner: CreationExtras = owner

    /**
     * SavedStateHandle is always made from owner's extras, never from the stored values, so callers
     * need not pass it.
     */
    override fun <T> elementAt(i: Int, clazz: KClass<*>): T {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == SavedStateHandle::class) owner.createSavedStateHandle() as T else super.elementAt(i, clazz)
    }

    /**
     * This is the same SavedStateHandle rule for type-only lookups; other types use
     * ParametersHolder's search.
     */
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == SavedStateHandle::class) owner.createSavedStateHandle() as T else super.getOrNull(clazz)
    }
}
