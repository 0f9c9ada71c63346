/*
 * Type descriptor whose only member is the list of annotations it inherits.
 */
package reflect

interface ReflectType : Annotated
