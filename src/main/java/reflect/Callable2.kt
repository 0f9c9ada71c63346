/*
 * Callable element that exposes its parameters, return type, type parameters and modifier flags.
 * It can be invoked with positional arguments or with a keyed argument map, and its visibility may
 * be null.
 */
package reflect

interface Callable2<out R> : Annotated {

    val parameters: List<Any>
    val returnType: ReflectType
    val typeParameters: List<Any>
    val visibility: Visibility?
    val isFinal: Boolean
    val isOpen: Boolean
    val isAbstract: Boolean
    val isSuspend: Boolean

    fun call(vararg args: Any): R
    fun callBy(args: Map<Any, Any?>): R

}
