/*
 * Interface extending ng.d_2 whose single method a returns a Class.
 */
package kotlin.jvm.internal

interface c_2 : ng.d_2 {
    fun a(): Class<*>
}
