/*
 * Interface extending vf.c_2 that adds a read-only arity property.
 */
package kotlin.jvm.internal

interface f_2<R> : vf.c_2<R> {
    val arity: Int
}
