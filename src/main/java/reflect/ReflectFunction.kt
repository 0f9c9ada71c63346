/*
 * Callable that is also a Kotlin Function and adds infix, operator, inline and external flags.
 */
package reflect

interface ReflectFunction<out R> : Callable2<R>, Function<R> {

    override val isSuspend: Boolean
    val isInfix: Boolean
    val isOperator: Boolean
    val isInline: Boolean
    val isExternal: Boolean

}
