/*
 * Contract that maps a value, together with the property it serves, to a result.
 */
package app.function

import kotlin.reflect.KProperty

interface Resolver<T, V> {
    fun resolve(value: T, property: KProperty<*>): V
}
