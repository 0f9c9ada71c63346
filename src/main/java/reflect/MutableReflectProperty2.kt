/*
 * Property that can also be invoked as a function of D and E.
 */
package reflect

interface MutableReflectProperty2<D, E, out V> : ReflectProperty<V>, (D, E) -> V {

    fun getter()

}
