/*
 * Class descriptor with annotations, an optional qualified name and an instance check.
 */
package reflect

import kotlin.reflect.KDeclarationContainer as ReflectDeclaration

interface ReflectClass<T> : Annotated, ReflectDeclaration {

    val qualifiedName: String?

    fun isInstance(value: Any?): Boolean

}
