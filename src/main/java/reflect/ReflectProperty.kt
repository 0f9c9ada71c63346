/*
 * Callable whose result type V is the property's value.
 */
package reflect

interface ReflectProperty<out V> : Callable2<V>
