package app.di.viewmodel

import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import f1.c_2
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

/**
 * A null factory yields an empty parameter list.
 */
class ViewModelScope(
    scopeFactory: (() -> ParametersHolder)?,
    owner: c_2,
) : ParametersHolder(
    scopeFactory?.invoke()?.values?.toMutableList() ?: arrayListOf(),
) {
    val owner: f1.a_2 = owner

    /**
     * m0_2 is always resolved from owner through n0_2.a, never from the stored values, so callers
     * need not pass it.
     */
    override fun <T> elementAt(i: Int, clazz: KClass<*>): T {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == m0_2::class) n0_2.a(owner) as T else super.elementAt(i, clazz)
    }

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == m0_2::class) n0_2.a(owner) as T else super.getOrNull(clazz)
    }
}
