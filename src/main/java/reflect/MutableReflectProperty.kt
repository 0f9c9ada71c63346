/*
 * Property that can also be invoked as a function from D to V.
 */
package reflect

interface MutableReflectProperty<D, out V> : ReflectProperty<V>, (D) -> V {

    fun getter()

}
